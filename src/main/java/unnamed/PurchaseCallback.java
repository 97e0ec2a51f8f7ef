/*
 * Pairs a BillingClientWrapper with a CompletableFuture so that a later billing result and its
 * config can be passed to the wrapper's static completeCountryCodeFetch.
 */
package unnamed;

import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;

import java.util.concurrent.CompletableFuture;

public final class PurchaseCallback
{
    public final BillingClientWrapper wrapper;
    public final CompletableFuture future;

    public PurchaseCallback(final BillingClientWrapper wrapper, final CompletableFuture future) {
        this.wrapper = wrapper;
        this.future = future;
    }

    /**
     * Forwards the stored wrapper and future together with both arguments unchanged.
     */
    public final void handlePurchase(final com.android.billingclient.api.a result, final BillingConfigData config) {
        BillingClientWrapper.completeCountryCodeFetch(this.wrapper, this.future, result, config);
    }
}
