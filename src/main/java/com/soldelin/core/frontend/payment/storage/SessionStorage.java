package com.soldelin.core.frontend.payment.storage;

import com.soldelin.core.frontend.payment.data.PaymentSession;
import com.soldelin.core.frontend.payment.data.PendingPurchase;

import java.util.List;

/**
 * Keeps the backend session of each purchase, so a purchase that comes back without one (for
 * example after a restart) can find it again.
 */
public interface SessionStorage {
    void add(PendingPurchase pendingPurchase);

    Iterable<String> getSessionDebugNames();

    void load();

    /**
     * Returns the stored session of the purchase, or null.
     */
    PaymentSession read(PendingPurchase pendingPurchase);

    /**
     * Returns true if a session was stored for the purchase.
     */
    boolean remove(PendingPurchase pendingPurchase);

    /**
     * Removes every session that belongs to none of the given purchases and returns them.
     */
    Iterable<PaymentSession> removeOutdated(List<PendingPurchase> validPurchases);

    void save();
}
