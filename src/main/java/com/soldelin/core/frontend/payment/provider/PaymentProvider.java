/*
 * Serves as the base for store payment providers: initialize stores the activity and callbacks,
 * builds diagnostics, checks the store package the subclass names, and then runs the
 * onInitialization hook. Subclasses supply the store's package name, country code, provider name
 * and receipt payload.
 */
package com.soldelin.core.frontend.payment.provider;

import android.app.Activity;

import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.provider.callbacks.PaymentProviderCallbacks;
import com.soldelin.core.frontend.payment.sessionapi.data.ReceiptPayload;

import org.json.JSONException;

public abstract class PaymentProvider implements ProviderConnection, ProviderProduct, ProviderPurchase, ProviderSubscriptions {
    protected final LocalLogger logger;
    protected Activity mainActivity;
    protected PaymentProviderCallbacks callbacks;
    protected ProviderDiagnostics diagnostics;
    public PaymentConfig config;

    //region initialization
    @Override
    public final void initialize(Activity mainActivity, final PaymentProviderCallbacks callbacks) {
        logger.debug("initialize");

        // Without callbacks, initialization stops early and leaves the activity, callbacks and
        // diagnostics unset.
        if (callbacks == null) {
            logger.error("initialize - callback not provided!");
            return;
        }

        this.callbacks = callbacks;
        this.mainActivity = mainActivity;
        // Diagnostics are created only after mainActivity is assigned, because the default
        // createDiagnostics passes that activity.
        this.diagnostics = createDiagnostics();
        this.diagnostics.verifyStoreInstallation(getStorePackageName(), callbacks);
        // Still runs when the store check reported failure, since that failure goes through the
        // callbacks rather than an exception.
        onInitialization();
    }

    public ProviderDiagnostics createDiagnostics() {
        return new ProviderDiagnostics(this.mainActivity);
    }

    public void onInitialization() {
    }
    //endregion

    public abstract  String getStorePackageName();
    public abstract String getStoreCountryCode();
    public abstract String getProviderName();
    public abstract ReceiptPayload createReceiptPayload(PaymentPurchase paymentPurchase, PaymentConfig paymentConfig) throws JSONException;

    protected PaymentProvider() {
        // getClass() yields the concrete subclass, so the log tag is the subclass's simple name.
        this.logger = new LocalLogger(getClass().getSimpleName());
    }
}
