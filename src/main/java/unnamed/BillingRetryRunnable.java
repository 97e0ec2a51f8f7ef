/*
 * Runnable that fails a pending billing request: it resets the owning client's connection state to
 * 0, logs the failure with codes 24 and 6 and a fixed result, then hands that same result to the
 * request.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public final class BillingRetryRunnable implements Runnable {
    public final BillingRequest owner;

    public BillingRetryRunnable(BillingRequest request) {
        this.owner = request;
    }

    @Override
    public final void run() {
        BillingRequest request = this.owner;
        BillingClientCore client = request.client;
        client.setConnectionState(0);
        BillingResult result = com.android.billingclient.api.c.l;
        client.logFailure(24, 6, result);
        request.onResult(result);
    }
}
