/*
 * Turns a billing result into a product-details callback. Each accepted object is cast and
 * forwarded to the listener together with a fresh, empty list of ProductDetailsItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ProductDetailsConsumer implements Consumer {

    public final ProductDetailsCallback listener;

    public ProductDetailsConsumer(ProductDetailsCallback productDetailsCallback) {
        this.listener = productDetailsCallback;
    }

    @Override
    public final void accept(Object obj) {
        com.android.billingclient.api.a aVar = (com.android.billingclient.api.a) obj;
        ArrayList<ProductDetailsItem> arrayList = new ArrayList<>();
        this.listener.onProductDetailsResponse(aVar, arrayList);
    }
}
