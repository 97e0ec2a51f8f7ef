/*
 * The provider-side counterpart of PaymentCallbacks, with the same stages under an onProvider
 * prefix. It differs in three places: pending purchases arrive as PendingPurchase, a single found
 * pending purchase has its own method, and a purchase reports success rather than submission to a
 * wallet.
 */
package com.soldelin.core.frontend.payment.provider.callbacks;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.data.PendingPurchase;

import java.util.List;

/**
 * Results a payment provider reports back to the PaymentService.
 */
public interface PaymentProviderCallbacks {
    void onProviderInitializationSuccess();

    void onProviderInitializationFailed(PaymentError error);

    void onProviderConnectSuccess();

    void onProviderConnectFailed(PaymentError error);

    void onProviderProductsRequestSuccess(List<PaymentProduct> products);

    void onProviderProductsRequestMismatch(List<String> mismatchedProductIdentifiers);

    void onProviderProductsRequestFailed(PaymentError error);

    /**
     * Takes PendingPurchase objects, unlike the game-facing onPendingPurchasesRequestSuccess,
     * which takes PaymentPurchase.
     */
    void onProviderPendingPurchasesRequestSuccess(List<PendingPurchase> pendingPurchases);

    void onProviderPendingPurchasesRequestFailed(PaymentError error);

    /**
     * Reports one pending purchase on its own, apart from the list of a full request.
     */
    void onProviderPendingPurchaseFound(PendingPurchase pendingPurchase);

    void onProviderPurchasePending(PaymentPurchase purchase);

    /**
     * Success here matches no same-named game callback; the game side's purchase outcomes are
     * pending, submitted to wallet, cancelled and failed.
     */
    void onProviderPurchaseSuccess(PaymentPurchase purchase);

    void onProviderPurchaseCancelled(PaymentPurchase purchase);

    void onProviderPurchaseFailed(PaymentError error, PaymentPurchase purchase);

    void onProviderPurchaseConsumeSuccess(PaymentPurchase purchase);

    void onProviderPurchaseConsumeFailed(PaymentError error, PaymentPurchase purchase);
}
