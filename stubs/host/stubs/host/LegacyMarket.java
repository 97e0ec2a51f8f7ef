// Stand-in for the legacy Android Market app (its in-app billing service, buy page and broadcasts) under Robolectric.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IMarketBillingService;
import com.soldelin.tools.billing.BillingReceiver;
import com.soldelin.tools.billing.BillingService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.StubServer;

/**
 * Stands for the legacy Android Market app on a device, for the AIR billing extension (com.soldelin.tools.billing),
 * under Robolectric: its in-app billing service (IMarketBillingService, bound with the action
 * com.android.vending.billing.MarketBillingService.BIND), its buy page and its broadcasts (IN_APP_NOTIFY,
 * PURCHASE_STATE_CHANGED, RESPONSE_CODE) to the extension's BillingReceiver; and, in settle(), the system's part of
 * running the commands started for BillingService. It answers unpaid: a purchase request only opens the buy page.
 * Only a test's own call (pay, decline, changeState) completes it. Signed data is signed with the lowercase hex
 * SHA-256 of its text, which the stand-in pay backend checks.
 */
public final class LegacyMarket extends IMarketBillingService.Stub {
    public static final String BIND = "com.android.vending.billing.MarketBillingService.BIND";
    /** Action of the buy page the PURCHASE_INTENT opens. */
    public static final String BUY_PAGE = "com.android.vending.billing.BUY_PAGE";

    /** Answer to CHECK_BILLING_SUPPORTED. */
    public boolean billingSupported = true;
    /** Every request as received: its BILLING_REQUEST, then its other values. */
    public final List<String> requests = new ArrayList<>();
    /** Open purchase requests (the buy page is showing) by request id. */
    public final Map<Long, Bundle> openPurchases = new LinkedHashMap<>();
    /** Orders by order id, as the signed data carries them (without notificationId). */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Notifications not yet confirmed: notification id -> order id. */
    public final Map<String, String> unconfirmed = new LinkedHashMap<>();

    private final Application app;
    private long nextId = 1;
    private ServiceController<BillingService> service;
    private int startId;

    private LegacyMarket(Application app) {
        this.app = app;
    }

    /** Puts the store on the device: its service answers the bind, the extension's receiver gets its broadcasts. */
    public static LegacyMarket install() {
        Application app = RuntimeEnvironment.getApplication();
        LegacyMarket market = new LegacyMarket(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.MarketBillingService"), market);
        // Stands for the receiver entry of the host app's manifest.
        IntentFilter filter = new IntentFilter("com.android.vending.billing.IN_APP_NOTIFY");
        filter.addAction("com.android.vending.billing.PURCHASE_STATE_CHANGED");
        filter.addAction("com.android.vending.billing.RESPONSE_CODE");
        app.registerReceiver(new BillingReceiver(), filter, Context.RECEIVER_EXPORTED);
        // Background tasks run at once on the calling thread; their results still come through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return market;
    }

    @Override
    public synchronized Bundle sendBillingRequest(Bundle request) {
        String type = request.getString("BILLING_REQUEST");
        requests.add(type + " " + describe(request));
        Bundle response = new Bundle();
        int code = 0;
        long requestId = nextId++;
        try {
            if ("CHECK_BILLING_SUPPORTED".equals(type)) {
                code = billingSupported ? 0 : 3;
                requestId = -1;
            } else if ("REQUEST_PURCHASE".equals(type)) {
                openPurchases.put(requestId, request);
                Intent buyPage = new Intent(BUY_PAGE).putExtra("ITEM_ID", request.getString("ITEM_ID"));
                response.putParcelable("PURCHASE_INTENT",
                        PendingIntent.getActivity(app, (int) requestId, buyPage, PendingIntent.FLAG_IMMUTABLE));
            } else if ("GET_PURCHASE_INFORMATION".equals(type)) {
                JSONArray list = new JSONArray();
                for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
                    JSONObject order = orders.get(unconfirmed.get(notifyId));
                    if (order != null) {
                        list.put(new JSONObject(order.toString()).put("notificationId", notifyId));
                    }
                }
                String signedData = new JSONObject().put("nonce", request.getLong("NONCE")).put("orders", list).toString();
                app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                        .putExtra("inapp_signed_data", signedData)
                        .putExtra("inapp_signature", StubServer.sha256Hex(signedData)));
                responseCode(requestId, 0);
            } else if ("CONFIRM_NOTIFICATIONS".equals(type)) {
                for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
                    unconfirmed.remove(notifyId);
                }
                responseCode(requestId, 0);
            } else {
                code = 5;
                requestId = -1;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        response.putInt("RESPONSE_CODE", code);
        if (requestId >= 0) {
            response.putLong("REQUEST_ID", requestId);
        }
        return response;
    }

    /** The user pays on the open buy page for this item: a purchased order, RESPONSE_CODE OK, IN_APP_NOTIFY. Returns the order id. */
    public synchronized String pay(String itemId) throws JSONException {
        long requestId = openPurchase(itemId);
        Bundle request = openPurchases.remove(requestId);
        String orderId = "order-" + requestId;
        orders.put(orderId, new JSONObject().put("orderId", orderId)
                .put("packageName", request.getString("PACKAGE_NAME"))
                .put("productId", itemId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("developerPayload", request.getString("DEVELOPER_PAYLOAD")));
        responseCode(requestId, 0);
        notifyChange(orderId);
        return orderId;
    }

    /** The user leaves the open buy page for this item without paying: RESPONSE_CODE USER_CANCELED. */
    public synchronized void decline(String itemId) {
        long requestId = openPurchase(itemId);
        openPurchases.remove(requestId);
        responseCode(requestId, 1);
    }

    /** The order's state changes (1 canceled, 2 refunded): a new notification for it. */
    public synchronized void changeState(String orderId, int purchaseState) throws JSONException {
        orders.get(orderId).put("purchaseState", purchaseState);
        notifyChange(orderId);
    }

    /**
     * The system's part, until nothing is left to do: runs the main looper (broadcasts, service connections, task
     * results), hands each command started for BillingService to one running instance, and destroys that instance
     * once it stops itself with its latest start id.
     */
    public void settle() {
        for (int round = 0; round < 1000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (service != null && shadowOf(service.get()).isStoppedBySelf()
                    && shadowOf(service.get()).getStopSelfResultId() == startId) {
                service.destroy();
                service = null;
            }
            Intent command = shadowOf(app).getNextStartedService();
            if (command == null) {
                return;
            }
            if (command.getComponent() == null
                    || !BillingService.class.getName().equals(command.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(BillingService.class).create();
                startId = 0;
            }
            service.get().onStartCommand(command, 0, ++startId);
        }
    }

    /** Whether a BillingService instance is running. */
    public boolean serviceRunning() {
        return service != null;
    }

    private long openPurchase(String itemId) {
        for (Map.Entry<Long, Bundle> e : openPurchases.entrySet()) {
            if (itemId.equals(e.getValue().getString("ITEM_ID"))) {
                return e.getKey();
            }
        }
        throw new IllegalStateException("No buy page open for " + itemId);
    }

    private void notifyChange(String orderId) {
        String notifyId = "notify-" + nextId++;
        unconfirmed.put(notifyId, orderId);
        app.sendBroadcast(new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id", notifyId));
    }

    private void responseCode(long requestId, int code) {
        app.sendBroadcast(new Intent("com.android.vending.billing.RESPONSE_CODE")
                .putExtra("request_id", requestId).putExtra("response_code", code));
    }

    private static String describe(Bundle bundle) {
        StringBuilder text = new StringBuilder("{");
        for (String key : new java.util.TreeSet<>(bundle.keySet())) {
            if (key.equals("BILLING_REQUEST")) {
                continue;
            }
            Object value = bundle.get(key);
            text.append(text.length() > 1 ? ", " : "").append(key).append('=')
                    .append(value instanceof String[] ? java.util.Arrays.toString((String[]) value) : value);
        }
        return text.append('}').toString();
    }
}
