package com.soldelin.core.frontend.payment.unity.data;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

/**
 * An error together with the purchase it belongs to, sent to Unity as one JSON object.
 */
public class PaymentPurchaseError {
    public final PaymentError error;
    public final PaymentPurchase purchase;

    public PaymentPurchaseError(PaymentError error, PaymentPurchase purchase) {
        this.error = error;
        this.purchase = purchase;
    }
}
