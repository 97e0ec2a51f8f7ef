/*
 * Receives the results of a successful products request: the converted product list first, then
 * the Google details keyed by product id.
 */
package com.soldelin.core.frontend.payment.provider.google.requests;

import com.android.billingclient.api.ProductDetails;
import com.soldelin.core.frontend.payment.data.PaymentProduct;

import java.util.ArrayList;
import java.util.Map;

public interface ProductUpdateListener {

    void onProductDetailsUpdate(Map<String, ProductDetails> productDetailsCallback);

    void onProductListUpdate(ArrayList<PaymentProduct> productListCallback);

}
