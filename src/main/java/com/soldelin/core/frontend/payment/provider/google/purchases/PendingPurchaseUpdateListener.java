/*
 * Callbacks for purchases the billing side reports: a list of pending purchases received, one
 * purchase still pending, or a purchase that failed.
 */
package com.soldelin.core.frontend.payment.provider.google.purchases;

import com.android.billingclient.api.Purchase;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

import java.util.List;

public interface PendingPurchaseUpdateListener {
    void onReceivePendingPurchases(List<Purchase> purchases);

    /**
     * A purchase that is still pending payment.
     */
    void onAddPendingPurchase(Purchase purchase);

    void onPurchaseFailed(PaymentPurchase purchase);
}
