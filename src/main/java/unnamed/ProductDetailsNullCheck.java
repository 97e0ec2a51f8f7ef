package unnamed;

import java.util.function.Consumer;

/**
 * Does nothing for non-null params. Null goes to ArgumentChecks.reject with a fixed message.
 */
public final class ProductDetailsNullCheck implements Consumer {
    @Override
    public final void accept(Object productDetailsParams) {
        PurchaseFlowParams.ProductDetailsParams productDetails = (PurchaseFlowParams.ProductDetailsParams) productDetailsParams;
        String errorMessage = productDetails != null ? null : "ProductDetailsParams cannot be null.";
        if (errorMessage == null) {
            return;
        }
        ArgumentChecks.reject(errorMessage);
    }
}
