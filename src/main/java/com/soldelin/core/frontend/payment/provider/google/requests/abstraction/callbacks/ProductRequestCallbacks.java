/*
 * Callbacks for the outcome of a product query: product details on success, a payment error on
 * failure, or a list of mismatched strings.
 */
package com.soldelin.core.frontend.payment.provider.google.requests.abstraction.callbacks;

import com.android.billingclient.api.ProductDetails;
import com.soldelin.core.frontend.payment.data.PaymentError;

import java.util.List;

public interface ProductRequestCallbacks {
	void productsRequestSuccess(List<ProductDetails> productDetails);

	void productsRequestFailed(PaymentError error);

	void productsRequestMismatch(List<String> mismatch);
}
