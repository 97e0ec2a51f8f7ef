/*
 * Outcome callbacks of a purchase request, one per result: success, pending (which also passes the
 * billing client's raw Purchase), cancelled, or failed with an error.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks;

import com.android.billingclient.api.Purchase;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface PurchaseRequestCallbacks {
    void purchaseRequestSuccess(PaymentPurchase purchase);

    void purchaseRequestPending(PaymentPurchase purchase, Purchase googlePurchase);

    void purchaseRequestCancelled(PaymentPurchase purchase);

    void purchaseRequestFailed(PaymentError error, PaymentPurchase purchase);
}
