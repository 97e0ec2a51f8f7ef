/*
 * Builds a new BillingClientWrapper bound to the given activity and purchase update listener on
 * each create call.
 */
package com.soldelin.core.frontend.payment.provider.google.requests;

import android.app.Activity;

import com.android.billingclient.api.PurchasesUpdatedListener;

public class BillingClientWrapperFactory {

    public BillingClientWrapper create(Activity activity, PurchasesUpdatedListener purchasesUpdatedListener) {
        return new BillingClientWrapper(activity, purchasesUpdatedListener);
    }
}
