package com.soldelin.tools.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the answers of the BillingService to the Billing instance that is registered (the one of
 * the running extension). Answers that arrive while none is registered are dropped.
 */
public class ResponseHandler {

    /** The debug tag. */
    private static final String TAG = "ResponseHandler";

    /** The registered billing, or null. */
    private static volatile Billing billing;

    public static void register(Billing billing) {
        ResponseHandler.billing = billing;
    }

    /** Unregisters the given billing, if it is the registered one. */
    public static void unregister(Billing billing) {
        if (ResponseHandler.billing == billing) {
            ResponseHandler.billing = null;
        }
    }

    /** The answer of a CHECK_BILLING_SUPPORTED request. */
    public static void checkBillingSupportedResponse(boolean supported) {
        Billing billing = ResponseHandler.billing;
        if (billing != null) {
            billing.onBillingSupported(supported);
        }
    }

    /** Starts the Market's buy page (the PURCHASE_INTENT of a REQUEST_PURCHASE answer) from the extension's context. */
    public static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
        Billing billing = ResponseHandler.billing;
        if (billing == null) {
            Log.e(TAG, "No billing registered to start the buy page.");
            return;
        }
        try {
            pendingIntent.send(billing.getContext(), 0, intent);
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "Could not start the buy page: " + e);
        }
    }

    /**
     * Reports the orders of a PURCHASE_STATE_CHANGED whose notification ids the payment backend
     * has accepted.
     *
     * @param data the JSON sent to the backend (inapp_signed_data, inapp_signature)
     * @param notifyIds the notification ids the backend answered
     */
    public static void confirmedNotifications(String data, String[] notifyIds) throws JSONException {
        Billing billing = ResponseHandler.billing;
        if (billing == null) {
            Log.w(TAG, "No billing registered for " + notifyIds.length + " confirmed notifications.");
            return;
        }
        List<String> confirmed = Arrays.asList(notifyIds);
        JSONObject signedData = new JSONObject(new JSONObject(data).getString("inapp_signed_data"));
        JSONArray orders = signedData.optJSONArray("orders");
        for (int i = 0; orders != null && i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            String notifyId = order.optString("notificationId", null);
            if (notifyId != null && confirmed.contains(notifyId)) {
                billing.purchaseStateChanged(Consts.PurchaseState.valueOf(order.getInt("purchaseState")),
                        order.getString("productId"), order.optString("packageName"),
                        order.optLong("purchaseTime"), order.optString("orderId"), notifyId,
                        order.optString("developerPayload", null));
            }
        }
    }
}
