/*
 * Supplies a purchase's provider receipt ID as a SessionsCache key; on every platform it is the
 * last key tried.
 */
package com.soldelin.core.frontend.payment.storage;

import com.soldelin.core.frontend.payment.data.PendingPurchase;

public final class ReceiptIdIdentity implements SessionsCache.SessionIdentity {

    @Override
    public final String getIdentifier(PendingPurchase pendingPurchase) {
        return pendingPurchase.getProviderReceiptId();
    }
}
