package com.soldelin.core.frontend.payment.provider.amazon.iap;

import android.app.Activity;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;

import java.util.HashSet;
import java.util.List;

/**
 * Forwards to Amazon's PurchasingService. Its results arrive at the listener given to initialize.
 */
public class AmazonPurchasingServiceProxy {

    public void getProductData(List<String> list) {
        // Copying into a HashSet drops duplicates, so the service's limit of 100 counts distinct
        // SKUs. A null list throws NullPointerException here. The service rejects an empty set,
        // blank SKUs and more than 100 SKUs with IllegalArgumentException.
        HashSet<String> skus = new HashSet<>(list);
        PurchasingService.getProductData(skus);
    }

    public void getPurchaseUpdates() {
        // false: only the updates since the last call
        PurchasingService.getPurchaseUpdates(false);
    }

    public void initialize(Activity activity, PurchasingListener purchasingListener) {
        // The body runs later on the UI thread, so this method returns before the listener is
        // registered.
        activity.runOnUiThread(
                () -> PurchasingService.registerListener(activity.getApplicationContext(), purchasingListener));
    }

    /**
     * Reports no subscription support regardless of device or state.
     */
    public boolean isSubscriptionsSupported() {
        return false;
    }

    public void notifyFulfillment(String receiptId) {
        // Null and whitespace-only receipt ids fail with IllegalArgumentException.
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
    }

    public void purchase(String sku) {
        PurchasingService.purchase(sku);
    }

    public void requestUserData() {
        PurchasingService.getUserData();
    }
}
