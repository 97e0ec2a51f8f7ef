/*
 * Each stage (initialization, connect, product request, pending purchases, purchase, consume) has
 * a success or outcome method and a failed method. Failures carry a PaymentError, plus the
 * purchase concerned where there is one.
 */
package com.soldelin.core.frontend.payment.callbacks;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

import java.util.List;

/**
 * Results of the PaymentService calls, as the game receives them.
 */
public interface PaymentCallbacks {
    void onInitializationSuccess();

    void onInitializationFailed(PaymentError error);

    void onConnectSuccess();

    void onConnectFailed(PaymentError error);

    void onProductsRequestSuccess(List<PaymentProduct> products);

    /**
     * Gets only the identifiers that did not match, not product objects.
     */
    void onProductsRequestMismatch(List<String> mismatchedProductIdentifiers);

    void onProductsRequestFailed(PaymentError error);

    /**
     * Pending purchases arrive here as PaymentPurchase, while the provider reports them as
     * PendingPurchase.
     */
    void onPendingPurchasesRequestSuccess(List<PaymentPurchase> pendingPurchases);

    void onPendingPurchasesRequestFailed(PaymentError error);

    void onContinuePendingPurchasesFinished();

    void onPurchasePending(PaymentPurchase purchase);

    /**
     * The purchase outcomes here are pending, submitted to wallet, cancelled and failed. There is
     * no separate purchase-success method.
     */
    void onPurchaseSubmittedToWallet(PaymentPurchase purchase);

    void onPurchaseCancelled(PaymentPurchase purchase);

    void onPurchaseFailed(PaymentError error, PaymentPurchase purchase);

    void onConsumeSuccess(PaymentPurchase purchase);

    void onConsumeFailed(PaymentError error, PaymentPurchase purchase);
}
