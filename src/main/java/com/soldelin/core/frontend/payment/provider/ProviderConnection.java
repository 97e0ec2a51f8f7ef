/*
 * A provider's store connection. connect takes no callbacks, so its results reach those given to
 * initialize.
 */
package com.soldelin.core.frontend.payment.provider;

import android.app.Activity;

import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;

public interface ProviderConnection {
    void initialize(Activity mainActivity, PaymentProviderCallbacks callbacks);

    void connect();

    void disconnect();

    boolean isConnected();
}
