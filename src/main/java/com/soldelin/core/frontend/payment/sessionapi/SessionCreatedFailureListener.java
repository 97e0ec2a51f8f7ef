/*
 * Single callback for when creating a backend payment session fails, with the error and the
 * affected purchase.
 */
package com.soldelin.core.frontend.payment.sessionapi;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface SessionCreatedFailureListener {
    void onSessionCreatedFailure(PaymentError error, PaymentPurchase purchase);
}
