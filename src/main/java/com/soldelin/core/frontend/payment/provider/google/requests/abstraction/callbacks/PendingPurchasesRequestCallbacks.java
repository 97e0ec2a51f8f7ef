/*
 * Result callbacks of a pending-purchases request: success delivers the billing client's Purchase
 * list, and failure passes only a PaymentError with no purchases.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks;

import com.android.billingclient.api.Purchase;
import com.soldelin.core.frontend.payment.data.PaymentError;

import java.util.List;

public interface PendingPurchasesRequestCallbacks {
    void pendingPurchaseRequestSuccess(List<Purchase> pendingPurchases);

    void pendingPurchaseRequestFailed(PaymentError error);
}
