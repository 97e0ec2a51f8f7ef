package com.soldelin.core.frontend.payment.provider.amazon.iap;

import android.app.Activity;
import android.app.Application;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityLifecycleTracker;
import unnamed.Preconditions;
import unnamed.PurchasingConstants;
import unnamed.PurchasingListener;
import unnamed.PurchasingManager;
import unnamed.PurchasingStubGuard;

public class AmazonPurchasingServiceProxy {

    public void getProductData(List<String> list) {
        // Copying into a HashSet drops duplicates, so the 100 limit below counts distinct SKUs. A
        // null list throws NullPointerException here.
        HashSet<String> skus = new HashSet<>(list);
        int state = PurchasingConstants.STATE;
        PurchasingStubGuard.INSTANCE.getClass();
        // The checks run in a fixed order: empty set, then blank entries, then size. A list that
        // is both too long and holds a blank SKU reports the blank SKU.
        if (skus.isEmpty()) {
            throw new IllegalArgumentException("skus must not be empty");
        }
        for (String sku : skus) {
            // Whitespace-only SKUs are rejected. A null element throws NullPointerException from
            // trim().
            if (sku.trim().length() == 0) {
                throw new IllegalArgumentException("Empty SKU values are not allowed");
            }
        }
        if (skus.size() > 100) {
            throw new IllegalArgumentException(skus.size() + " SKUs were provided, but no more than 100 SKUs are allowed");
        }
        // Even a valid SKU set ends here, so every call to this method throws.
        throw new IllegalStateException("You must register a PurchasingListener before invoking this operation");
    }

    public void getPurchaseUpdates() {
        int state = PurchasingConstants.STATE;
        PurchasingStubGuard.INSTANCE.getClass();
        throw new IllegalStateException("You must register a PurchasingListener before invoking this operation");
    }

    public void initialize(Activity activity, PurchasingListener purchasingListener) {
        // The body runs later on the UI thread, so this method returns before the manager exists.
        activity.runOnUiThread(
                () -> {
                    int state = PurchasingConstants.STATE;
                    // Double-checked locking. The unlocked read skips the lock once the instance
                    // exists, and the second check inside the lock makes sure only one
                    // PurchasingManager is built.
                    if (PurchasingManager.instance == null) {
                        synchronized (PurchasingManager.class) {
                            if (!(PurchasingManager.instance != null)) {
                                Application applicationContext = (Application) activity.getApplicationContext();
                                PurchasingManager.instance = new PurchasingManager(applicationContext);
                                // Registering inside the guarded block keeps the lifecycle tracker
                                // from being registered twice.
                                applicationContext.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE);
                            }
                        }
                    }
                    PurchasingStubGuard.INSTANCE.getClass();
                    Objects.toString(purchasingListener);
                    PurchasingManager.start();
                    throw null;
                });
    }

    /**
     * Reports no subscription support regardless of device or state.
     */
    public boolean isSubscriptionsSupported() {
        return false;
    }

    public void notifyFulfillment(String receiptId) {
        int state = PurchasingConstants.STATE;
        PurchasingStubGuard.INSTANCE.getClass();
        // Null and whitespace-only receipt ids fail with IllegalArgumentException before the state
        // error.
        if (receiptId == null || receiptId.trim().length() == 0) {
            throw new IllegalArgumentException("Empty receiptId is not allowed");
        }
        throw new IllegalStateException("You must register a PurchasingListener before invoking this operation");
    }

    public void purchase(String sku) {
        int state = PurchasingConstants.STATE;
        PurchasingStubGuard.INSTANCE.getClass();
        Preconditions.validate(sku, "sku");
        throw new IllegalStateException("You must register a PurchasingListener before invoking this operation");
    }

    public void requestUserData() {
        int state = PurchasingConstants.STATE;
        PurchasingStubGuard.INSTANCE.getClass();
        throw new IllegalStateException("You must register a PurchasingListener before invoking this operation");
    }
}
