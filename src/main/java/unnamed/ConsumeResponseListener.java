/*
 * Callback that receives a BillingResult and a string once a response arrives.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String str);
}
