package unnamed;

import com.soldelin.core.frontend.payment.PaymentService;

/** Whether purchases can be made now: the payment service (the store's billing client) is connected. */
public final class BillingUtils {
    public static boolean isBillingReady(PaymentService billingClient) {
        return billingClient != null && billingClient.isConnected();
    }
}
