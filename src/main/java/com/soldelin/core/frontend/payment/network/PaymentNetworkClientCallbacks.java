/*
 * Three callbacks report an outcome: an error code with reason, a failure, or a success message.
 */
package com.soldelin.core.frontend.payment.network;

public interface PaymentNetworkClientCallbacks {

    void onError(int errorCode, String errorCommonReason);

    void onFailure(String reason);

    void onSuccess(String message);
}
