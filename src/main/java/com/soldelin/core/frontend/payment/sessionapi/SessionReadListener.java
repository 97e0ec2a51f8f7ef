/*
 * Callbacks for reading a pending purchase's session: success passes the SessionGetResponse that
 * was read, failure passes the error, and both carry the pending purchase.
 */
package com.soldelin.core.frontend.payment.sessionapi;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PendingPurchase;
import com.soldelin.core.frontend.payment.sessionapi.data.SessionGetResponse;

public interface SessionReadListener {
    void onSessionReadSuccess(PendingPurchase pendingPurchase, SessionGetResponse session);

    void onSessionReadFailure(PendingPurchase pendingPurchase, PaymentError error);
}
