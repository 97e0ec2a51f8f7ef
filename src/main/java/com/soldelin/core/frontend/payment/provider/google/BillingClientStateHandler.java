/*
 * Receives Google Play billing connection callbacks, keeps its own ConnectionState alongside the
 * wrapper's, and passes each outcome to a BillingClientStateUpdateListener. onBillingSetupFinished
 * reports either success or a PaymentError built from the response code and the diagnostics text.
 * It adds a flag telling whether the attempt was a reconnect. That flag comes only from the state
 * being RECONNECTING, which this class never sets itself, so it must be set through the Lombok
 * setter before the reconnect starts. isConnected requires both states to be CONNECTED.
 */
package com.soldelin.core.frontend.payment.provider.google;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soldelin.core.frontend.payment.ErrorReporting;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.StatusMessage;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;
import com.soldelin.core.frontend.payment.provider.google.requests.implementation.BillingClientUtility;
import com.soldelin.core.frontend.payment.provider.google.utils.ProviderGoogleUtils;

import lombok.Setter;

public class BillingClientStateHandler implements BillingClientStateListener {

    /**
     * The Lombok setter lets the wrapper be replaced after construction; isConnected and
     * onBillingSetupFinished always read the current one.
     */
    @Setter
    private BillingClientWrapper billingClientWrapper;
    @Setter
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private final BillingClientStateUpdateListener listener;
    private final ProviderDiagnosticsGoogle diagnostics;

    private static final LocalLogger logger = new LocalLogger("BillingClientStateHandler");

    public BillingClientStateHandler(BillingClientWrapper billingClientWrapper, BillingClientStateUpdateListener listener,
            ProviderDiagnosticsGoogle diagnostics) {

        this.billingClientWrapper = billingClientWrapper;
        this.listener = listener;
        this.diagnostics = diagnostics;
    }

    /**
     * Returns true only when both this handler's state and the client's own state are CONNECTED.
     * Otherwise, with reconnect true, it asks the listener to reconnect but still returns false at
     * once, without waiting for the result.
     */
    public boolean isConnected(boolean reconnect) {
        if (connectionState == ConnectionState.CONNECTED && billingClientWrapper.getConnectionState() == BillingClient.ConnectionState.CONNECTED) {
            return billingClientWrapper.getConnectionState() == BillingClient.ConnectionState.CONNECTED;
        }

        if (reconnect) {
            logger.debug("isConnected - attempting to reconnect");
            listener.tryReconnect();
        }

        return false;
    }

    public boolean isConnected() {
        return isConnected(false);
    }

    /**
     * Called to notify that the connection to the billing service was lost
     */
    @Override
    public void onBillingServiceDisconnected() {
        logger.verbose("onBillingServiceDisconnected - " + connectionState);
        // The state is set before notifying, so the listener already sees isConnected() as false.
        connectionState = ConnectionState.DISCONNECTED;
        listener.onBillingClientDisconnected();
    }

    /**
     * Called to notify that setup is complete.
     */
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        int value = result.getResponseCode();
        logger.verbose("onBillingSetupFinished - " + billingClientWrapper + " | response: " + value);
        // 0 is BillingResponseCode.OK.
        boolean isOk = value == 0;

        // A reconnect failure is only passed on; unlike a first-connect failure, it writes no
        // ErrorReporting log or custom key.
        if (connectionState == ConnectionState.RECONNECTING) {
            if (isOk) {
                connectionState = ConnectionState.CONNECTED;
                listener.onBillingClientSetupFinished(true);
            } else {
                PaymentError paymentError = new PaymentError(ProviderGoogleUtils.getErrorCode(value), new StatusMessage(value,
                        diagnostics.getUserSuggestionLocaKey(value),
                        "Store connect failed. Internal reconnect failed. " + diagnostics.getErrorMessage(result)));
                connectionState = ConnectionState.DISCONNECTED;
                listener.onBillingClientSetupFailed(paymentError, true);
            }
            return;
        }

        if (isOk) {
            connectionState = ConnectionState.CONNECTED;
            listener.onBillingClientSetupFinished(false);
        } else {
            PaymentError paymentError = new PaymentError(ProviderGoogleUtils.getErrorCode(value), new StatusMessage(value,
                    diagnostics.getUserSuggestionLocaKey(value), "Store connect failed. " + diagnostics.getErrorMessage(result)));
            ErrorReporting.getCurrent().log("BillingSetupFailed: " + paymentError.getMessage());
            ErrorReporting.getCurrent().setCustomKey("BillingSetupFailedCode", BillingClientUtility.describeResponseCode(value));

            connectionState = ConnectionState.DISCONNECTED;
            listener.onBillingClientSetupFailed(paymentError, false);
        }
    }

    /**
     * CONNECTING is never set or checked in this class; any state other than RECONNECTING is
     * handled as a first connect in onBillingSetupFinished.
     */
    public enum ConnectionState {DISCONNECTED, CONNECTING, RECONNECTING, CONNECTED}
}
