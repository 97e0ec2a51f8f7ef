/*
 * The purchase side of a payment provider. Every method returns void except canConsumePurchase.
 */
package com.soldelin.core.frontend.payment.provider;

import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface ProviderPurchase {
    void purchase(PaymentPurchase purchase);

    /**
     * Also names the owned product this purchase replaces.
     */
    void purchase(PaymentPurchase purchase, PaymentProduct replacedProduct);

    boolean canConsumePurchase(PaymentPurchase purchase);

    void consume(PaymentPurchase purchase);

    void requestPendingPurchases();
}
