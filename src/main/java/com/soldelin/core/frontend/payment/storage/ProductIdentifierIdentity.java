/*
 * Supplies a purchase's product identifier as a SessionsCache key; on every platform it is tried
 * before the receipt keys.
 */
package com.soldelin.core.frontend.payment.storage;

import com.soldelin.core.frontend.payment.data.PendingPurchase;

public final class ProductIdentifierIdentity implements SessionsCache.SessionIdentity {

    @Override
    public final String getIdentifier(PendingPurchase pendingPurchase) {
        return pendingPurchase.getProductIdentifier();
    }
}
