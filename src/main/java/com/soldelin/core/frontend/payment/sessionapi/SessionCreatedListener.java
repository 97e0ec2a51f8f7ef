package com.soldelin.core.frontend.payment.sessionapi;

import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface SessionCreatedListener {
    /**
     * The purchase carries the new session.
     */
    void onSessionCreatedSuccess(PaymentPurchase purchase);
}
