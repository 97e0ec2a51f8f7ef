/*
 * Result callbacks of a consume request: success with the consumed purchase, or failure with the
 * error and that same purchase.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;

public interface ConsumeRequestCallbacks {
    void consumeRequestSuccess(PaymentPurchase purchase);

    void consumeRequestFailed(PaymentError error, PaymentPurchase purchase);
}
