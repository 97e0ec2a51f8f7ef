/*
 * Caches the products and billing product details last received, so purchase handling can look
 * them up by product id. Each setter clears the previous contents and copies in the new entries.
 */
package com.soldelin.core.frontend.payment.provider.google.products;

import com.android.billingclient.api.ProductDetails;
import com.soldelin.core.frontend.payment.data.PaymentProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductsStorage {
    private final ArrayList<PaymentProduct> productsReceivedCache = new ArrayList<>();
    private final Map<String, ProductDetails> productDetailsReceivedCache = new HashMap<>();

    /**
     * Scans the list in order and returns the first product whose identifier equals productId. It
     * returns null when none matches, including before setProducts has run.
     */
    public PaymentProduct getPaymentProduct(String productId) {
        for (PaymentProduct product : productsReceivedCache) {
            if (product.getProductIdentifier().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    public ProductDetails getProductDetail(String productId) {
        return productDetailsReceivedCache.get(productId);
    }

    public int getReceivedProductsCount() {
        return productsReceivedCache.size();
    }

    /**
     * Copies the entries in, so later changes to the passed map do not reach this cache.
     */
    public void setProductDetails(Map<String, ProductDetails> productDetails) {
        productDetailsReceivedCache.clear();
        productDetailsReceivedCache.putAll(productDetails);
    }

    public void setProducts(ArrayList<PaymentProduct> products) {
        productsReceivedCache.clear();
        productsReceivedCache.addAll(products);
    }
}
