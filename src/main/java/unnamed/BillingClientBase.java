/*
 * Abstract contract for a billing client: subclasses connect, disconnect, launch a purchase flow,
 * query product details and purchases, and acknowledge purchases, each reporting through the
 * listener passed in. The nested flags class holds the app Context and reads a boolean from the
 * app's manifest metadata to decide whether billing-override testing is on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public abstract class BillingClientBase {

    public static final class BillingOverrideFlags {

        public final Context context;
        /**
         * Volatile, so a value written by one thread is seen by readers on another without
         * locking.
         */
        public volatile BillingCache cache;
        public volatile BillingListener listener;

        public BillingOverrideFlags(Context context) {
            this.context = context;
        }

        public final boolean isBillingOverridesTesting() {
            Context context = this.context;
            try {
                PackageManager packageManager = context.getPackageManager();
                Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                return metaData.getBoolean("com.google.android.play.billingclient.enableBillingOverridesTesting", false);
            } catch (Exception exception) {
                BillingLogger.logException(
                        "BillingClient",
                        "Unable to retrieve metadata value for enableBillingOverridesTesting.",
                        exception);
                return false;
            }
        }
    }

    public abstract com.android.billingclient.api.a launchBillingFlow(Activity activity, BillingFlowRequest flowRequest);

    public abstract void queryProductDetails(ProductDetailsQuery query, ProductDetailsResponseListener responseListener);

    public abstract void queryPurchases(KeyedBufferPool params, PurchasesResultListener resultListener);

    public abstract void acknowledgePurchase(ConsumeRequest request, ConsumeResponseListener responseListener);

    public abstract void startConnection(BillingClientStateListener billingScreen);

    public abstract void endConnection();
}
