/*
 * Static lookup from Billing Library response codes to the SDK's ErrorCodes, with no state; the
 * private constructor keeps the class from being instantiated.
 */
package com.soldelin.core.frontend.payment.provider.google.utils;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.soldelin.core.frontend.payment.enums.ErrorCodes;

public final class ProviderGoogleUtils {
    private ProviderGoogleUtils() { }

    /**
     * Maps a billing client response code to the SDK's error code.
     */
    public static ErrorCodes getErrorCode(int billingResponseCode) {
        switch (billingResponseCode) {
            case BillingResponseCode.SERVICE_TIMEOUT:
            case BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.NETWORK_ERROR:
                // Timeouts, disconnects, an unavailable service and network errors all collapse
                // into one not-connected error, so callers cannot tell them apart from the result.
                return ErrorCodes.PaymentStoreNotConnectedError;
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return ErrorCodes.PaymentStoreUnavailableError;
            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return ErrorCodes.PaymentProviderFeatureNotSupportedError;
            case BillingResponseCode.ITEM_UNAVAILABLE:
                return ErrorCodes.PaymentProductInvalidError;
            case BillingResponseCode.DEVELOPER_ERROR:
                return ErrorCodes.PaymentProviderDeveloperError;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                // An item that is already owned is reported as the pending-purchase error rather
                // than as a generic provider error.
                return ErrorCodes.PaymentProviderPendingPurchaseError;
            case BillingResponseCode.ITEM_NOT_OWNED:
                return ErrorCodes.PaymentProviderItemNotOwnedError;
            default:
                // Any code not listed, including OK and USER_CANCELED, falls back to the generic
                // provider error, so success has to be checked before mapping.
                return ErrorCodes.PaymentProviderError;
        }
    }
}
