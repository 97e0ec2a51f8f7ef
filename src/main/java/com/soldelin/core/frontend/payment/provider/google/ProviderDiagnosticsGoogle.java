/*
 * Gathers Google Play billing diagnostics for error messages and crash reports. getErrorMessage
 * and getUserSuggestionLocaKey turn a billing response code into readable text and a localization
 * key for failed store connections. Both verify methods write custom keys to the current
 * ErrorReporter. Before connecting they record the Play Services availability status and, when it
 * is not SUCCESS, whether it is one of four listed ConnectionResult codes; after connecting they
 * record the support status of three billing features. verifyGoogleBillingSetupAfterConnect stores
 * the wrapper that reportFeature queries, so it runs first.
 */
package com.soldelin.core.frontend.payment.provider.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.soldelin.core.frontend.payment.ErrorReporter;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocaKey;
import com.soldelin.core.frontend.payment.provider.ProviderDiagnostics;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.BillingClientUtility;
import unnamed.FirebaseTokenHandler;

public class ProviderDiagnosticsGoogle extends ProviderDiagnostics {

    private final GoogleApiAvailability apiAvailability;
    /**
     * Null until verifyGoogleBillingSetupAfterConnect sets it; only reportFeature reads it.
     */
    private BillingClientWrapper billingClientWrapper;

    public ProviderDiagnosticsGoogle(Activity mainActivity, GoogleApiAvailability apiAvailability) {
        super(mainActivity);
        this.apiAvailability = apiAvailability;
    }

    private String getGooglePlayServiceStatusMessage() {
        // Availability is queried afresh on each call, so the text reflects the state at that
        // moment rather than at construction.
        int status = apiAvailability.isGooglePlayServicesAvailable(mainActivity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // The numeric status follows the status name in parentheses.
        return apiAvailability.getErrorString(status) + " (" + status + ")";
    }

    /**
     * The parts are joined with " |" labels: the response code name, the library's debug message,
     * the English suggestion from getUserSuggestion, and then the Play Services status.
     */
    public String getErrorMessage(BillingResult result) {
        return "BillingResult: " + BillingClientUtility.describeResponseCode(result.getResponseCode()) + " |Message: "
                + result.getDebugMessage() + " |Suggestion: " + getUserSuggestion(result.getResponseCode()) + " |Play Services available: "
                + getGooglePlayServiceStatusMessage() + result.getResponseCode();
    }

    /**
     * Holds English text for logs. getUserSuggestionLocaKey maps the same groups of codes to
     * localization keys, so a case added to one switch needs a matching case in the other.
     */
    private String getUserSuggestion(int result) {
        switch (result) {
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.NETWORK_ERROR:
                return "Check your internet connection and try again.";
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return "Are you logged into the Play Store? Is the Play Store enabled and up-to-date? "
                        + "Are you in a supported country? "
                        + "Do you have a valid payment method registered with Google Play?";
            default:
                return "<None>";
        }
    }

    public LocaKey getUserSuggestionLocaKey(int result) {
        switch (result) {
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.NETWORK_ERROR:
                return LocaKey.Google_StoreConnectFailed_CheckNetwork;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return LocaKey.Google_StoreConnectFailed_CheckSetup;
            // These codes share the default branch and get null, like any code not named here, so
            // the StatusMessage built in BillingClientStateHandler then has no key.
            case BillingResponseCode.ERROR:
            case BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingResponseCode.ITEM_NOT_OWNED:
            case BillingResponseCode.DEVELOPER_ERROR:
            default:
                return null;
        }
    }

    public void verifyGoogleBillingSetupBeforeConnect() {
        // Without an availability instance nothing is recorded at all, not even the version keys.
        if (apiAvailability != null) {
            ErrorReporter errorReporter = ErrorReporting.getCurrent();
            errorReporter.setCustomKey("Google Billing Client Version", "7.1.1");
            errorReporter.setCustomKey("Google Play Services Version Code", String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));

            // Read separately from getGooglePlayServiceStatusMessage, which queries availability
            // again for the text it stores.
            int availabilityStatus = apiAvailability.isGooglePlayServicesAvailable(mainActivity, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            errorReporter.setCustomKey("GoogleApiAvailabilityPlayServicesStatus", getGooglePlayServiceStatusMessage());

            if (availabilityStatus != ConnectionResult.SUCCESS) {
                errorReporter.setCustomKey("GoogleApiAvailabilityUserResolvable", String.valueOf(availabilityStatus == ConnectionResult.SERVICE_MISSING
                        || availabilityStatus == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                        || availabilityStatus == ConnectionResult.SERVICE_DISABLED
                        || availabilityStatus == ConnectionResult.SERVICE_INVALID));
            }
        }
    }

    public void verifyGoogleBillingSetupAfterConnect(BillingClientWrapper wrapper) {
        this.billingClientWrapper = wrapper;

        reportFeature("Subs", BillingClient.FeatureType.SUBSCRIPTIONS);
        reportFeature("SubsUpdate", BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE);
        reportFeature("ProductDetails", BillingClient.FeatureType.PRODUCT_DETAILS);
    }

    private void reportFeature(String name, String feature) {
        ErrorReporting.getCurrent().setCustomKey(FirebaseTokenHandler.concatStrings("BillingClientFeature_", name),
                BillingClientUtility.describeResponseCode(billingClientWrapper.isFeatureSupported(feature)));
    }
}
