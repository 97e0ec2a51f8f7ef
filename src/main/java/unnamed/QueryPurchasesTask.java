/*
 * Runnable holding a billing client and a purchases listener. Each run passes the same preset
 * result object and ResultArrayList.DEFAULT, so what the listener receives does not depend on any
 * input.
 */
package unnamed;

public final class QueryPurchasesTask implements Runnable {
    public final BillingClientCore billingClient;
    public final PurchasesResponseCallback listener;

    public QueryPurchasesTask(BillingClientCore billingClient, PurchasesResponseCallback listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Logs the fixed billing result, then passes it on to the listener
        billingClient.logError(24, 9, com.android.billingclient.api.c.l);
        ResultSequence defaultSequence = ResultSequences.DEFAULT;
        // Uses the same result object that was just logged.
        listener.onQueryPurchasesResponse(com.android.billingclient.api.c.l, ResultArrayList.DEFAULT);
    }

}
