package com.soldelin.core.frontend.payment.provider.google.requests.abstraction;

import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.provider.google.requests.BillingClientWrapper;

/**
 * One request to the Google billing client, run by GoogleRequestHandler.
 */
public interface GoogleRequest {
    void execute();

    boolean isExecuted();

    /**
     * Ends the request with the given error through its failure callback.
     */
    void abort(PaymentError error);

    void setBillingClientWrapper(BillingClientWrapper billingClientWrapper);

    String getName();
}
