package com.soldelin.tools.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receives the broadcasts of the Market billing service and hands each to the BillingService as a
 * command: a new notification (IN_APP_NOTIFY) asks for its purchase information, purchase state
 * changes and response codes are passed on as they came.
 */
public class BillingReceiver extends BroadcastReceiver {

    /** The debug tag. */
    private static final String TAG = "BillingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent command;
        if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
            command = new Intent("com.soldelin.tools.billing.GET_PURCHASE_INFORMATION");
            command.putExtra("notification_id", intent.getStringExtra("notification_id"));
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)
                || "com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            command = new Intent(intent);
        } else {
            Log.w(TAG, "Unexpected action: " + action);
            return;
        }
        command.setClass(context, BillingService.class);
        context.startService(command);
    }
}
