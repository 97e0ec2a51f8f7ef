/*
 * Checks one BillingFlowParams.ProductDetailsParams value as a Consumer, so the check can be
 * applied element by element.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Does nothing for non-null params. Null throws IllegalArgumentException with a fixed message.
 */
public final class ProductDetailsNullCheck implements Consumer {
    @Override
    public final void accept(Object productDetailsParams) {
        // Any non-null value of another type fails here with ClassCastException before the null
        // check runs.
        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams productDetails = (com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) productDetailsParams;
        String errorMessage = productDetails != null ? null : "ProductDetailsParams cannot be null.";
        if (errorMessage == null) {
            return;
        }
        throw new IllegalArgumentException(errorMessage);
    }
}
