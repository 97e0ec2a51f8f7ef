package com.soldelin.core.frontend.payment.provider;

import com.soldelin.core.frontend.payment.data.PaymentProduct;

import java.util.List;

public interface ProviderProduct {
    void requestProducts(List<String> productIdentifiers);

    /**
     * Returns the cached product, or null if it was not received.
     */
    PaymentProduct getProduct(String productIdentifier);

    int getReceivedProductsCount();
}
