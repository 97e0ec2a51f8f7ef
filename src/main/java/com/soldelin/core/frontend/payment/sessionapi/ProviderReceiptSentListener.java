/*
 * Reports whether a purchase's provider receipt was sent; the failure callback passes the purchase
 * before the error, the reverse of the request callbacks.
 */
package com.soldelin.core.frontend.payment.sessionapi;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface ProviderReceiptSentListener {
    void onProviderReceiptSentSuccess(PaymentPurchase purchase);

    void onProviderReceiptSentFailure(PaymentPurchase purchase, PaymentError error);
}
