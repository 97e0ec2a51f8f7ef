package com.soldelin.core.frontend.payment.provider.google;

import com.soldelin.core.frontend.payment.data.PaymentError;

/**
 * Connection events of the billing client, as BillingClientStateHandler passes them on.
 */
public interface BillingClientStateUpdateListener {
    void tryReconnect();

    void onBillingClientDisconnected();

    /**
     * @param executeCurrentRequest true when the setup followed a reconnect
     */
    void onBillingClientSetupFinished(boolean executeCurrentRequest);

    /**
     * @param invoke true when the setup followed a reconnect
     */
    void onBillingClientSetupFailed(PaymentError error, boolean invoke);
}
