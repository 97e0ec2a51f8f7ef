/*
 * Runs one buy-intent request against the billing connection's service and always returns a
 * Bundle, substituting an error bundle when the service is null or the call throws. The service
 * reference is read under the connection's lock, and the remote call then runs outside it.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final BillingConnection billingClient;
    public final int apiVersion;
    public final String skuType;
    public final String sku;
    public final Bundle extras;

    public ServiceCallTask(BillingConnection connection, int i, String str, String str2, RequestParams params, Bundle bundle) {
        billingClient = connection;
        apiVersion = i;
        skuType = str;
        sku = str2;
        extras = bundle;
    }

    @Override
    public final Object call() {
        BillingConnection connection = billingClient;
        int i2 = apiVersion;
        String str = skuType;
        String str2 = sku;
        Bundle bundle = extras;
        BaseBundle errorBundle;
        try {
            BillingService serviceVar;
            synchronized (connection.lock) {
                serviceVar = connection.service;
            }
            // A null service yields an error bundle with code 119 instead of a call.
            if (serviceVar == null) {
                return BillingBundles.errorBundle(com.android.billingclient.api.c.k, 119);
            }
            return serviceVar.getBuyIntent(i2, connection.context.getPackageName(), str, str2, bundle);
        } catch (DeadObjectException e) {
            com.android.billingclient.api.a result = com.android.billingclient.api.c.k;
            String details = ErrorDetails.describe(e);
            errorBundle = BillingBundles.errorBundle(result, 5);
            // The exception description is attached under ADDITIONAL_LOG_DETAILS only when
            // describe returns non-null.
            if (details != null) {
                errorBundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            com.android.billingclient.api.a result2 = com.android.billingclient.api.c.i;
            String details2 = ErrorDetails.describe(e);
            errorBundle = BillingBundles.errorBundle(result2, 5);
            if (details2 != null) {
                errorBundle.putString("ADDITIONAL_LOG_DETAILS", details2);
            }
        }
        return errorBundle;
    }
}
