// Stand-in for the Amazon Appstore with its App Tester (the IAP sandbox) on a device, under Robolectric.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.amazon.device.iap.ResponseReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Stands for the Amazon Appstore (package com.amazon.venezia) and its App Tester (com.amazon.sdktestclient), the
 * sandbox that amazon-appstore-sdk 3.0.3 talks to in a debuggable app when the device property
 * debug.amazon.sandboxmode is "debug": the SDK starts App Tester's CommandBroker with a request (user data, item
 * data, purchase, purchase updates, fulfilment) and App Tester answers with a broadcast to the SDK's ResponseReceiver.
 * It sells the one-time products in {@link #products} (EUR, marketplace DE) and keeps unfulfilled receipts. It
 * answers unpaid: a purchase ends FAILED (the user closed the dialog) unless the test's own call ({@link #payNext})
 * made it pay. {@link #await} does the system's part (main looper, handing requests to App Tester, its answers to
 * the app). The Appstore's own command service (com.amazon.venezia.CommandService, which the SDK's core calls for
 * life-cycle events) is not served: the SDK logs its failed binds and goes on. The SDK's classes carry no stack maps, so tests that load them need
 * {@code @Config(instrumentedPackages = "com.amazon.")} (Robolectric then rewrites them with frames).
 */
public final class AmazonAppTester {
    public static final String PACKAGE = "com.amazon.sdktestclient";

    /** Products on sale: sku -> price (EUR). */
    public final Map<String, String> products = new LinkedHashMap<>(Map.of("premium_100", "1.99", "premium_500", "8.99"));
    /** Unfulfilled receipts by receipt id. */
    public final Map<String, JSONObject> receipts = new LinkedHashMap<>();
    /** Every request as received: its action, then its input. */
    public final List<String> requests = new ArrayList<>();
    public final List<String> fulfilled = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private boolean payNext;
    private int nextReceipt = 1;

    private AmazonAppTester() {
    }

    /** Puts the Appstore and App Tester on the device and the app in sandbox mode (debuggable, property set). */
    public static AmazonAppTester install() {
        AmazonAppTester tester = new AmazonAppTester();
        for (String name : new String[] {"com.amazon.venezia", PACKAGE}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(tester.app.getPackageManager()).installPackage(info);
        }
        shadowOf(tester.app.getPackageManager()).getInternalMutablePackageInfo(tester.app.getPackageName())
                .applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        tester.app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowSystemProperties.override("debug.amazon.sandboxmode", "debug");
        return tester;
    }

    /** The user pays on the next purchase dialog. */
    public void payNext() {
        payNext = true;
    }

    /** The system's part until done() holds (at most 10 s). */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent request = shadowOf(app).getNextStartedService();
            if (request != null && request.getComponent() != null && PACKAGE.equals(request.getComponent().getPackageName())) {
                try {
                    answer(request);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                continue;
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("Amazon App Tester stand-in: timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void answer(Intent request) throws JSONException {
        String type = request.getAction();
        String key = type.substring(type.lastIndexOf('.') + 1);
        String inputKey = key.equals("appUserId") ? "userInput" : key.equals("itemData") ? "itemDataInput" : key + "Input";
        JSONObject input = new JSONObject(request.getStringExtra(inputKey));
        requests.add(key + " " + input);
        JSONObject output = new JSONObject().put("requestId", input.getString("requestId"))
                .put("userId", "sandbox-user").put("marketplace", "DE").put("status", "SUCCESSFUL");
        String outputKey;
        switch (key) {
            case "appUserId":
                outputKey = "userOutput";
                break;
            case "itemData":
                outputKey = "itemDataOutput";
                JSONObject items = new JSONObject();
                JSONArray unavailable = new JSONArray();
                JSONArray skus = input.getJSONArray("skus");
                for (int i = 0; i < skus.length(); i++) {
                    String sku = skus.getString(i);
                    if (products.containsKey(sku)) {
                        items.put(sku, new JSONObject().put("itemType", "CONSUMABLE").put("title", sku + " (Game)")
                                .put("description", "Premium points").put("smallIconUrl", "")
                                .put("priceJson", new JSONObject().put("currency", "EUR").put("value", products.get(sku))));
                    } else {
                        unavailable.put(sku);
                    }
                }
                output.put("items", items).put("unavailableSkus", unavailable);
                break;
            case "purchase":
                outputKey = "purchaseOutput";
                String sku = input.getString("sku");
                if (payNext && products.containsKey(sku)) {
                    JSONObject receipt = new JSONObject().put("receiptId", "receipt-" + nextReceipt++).put("sku", sku)
                            .put("itemType", "CONSUMABLE")
                            .put("purchaseDate", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(new Date()));
                    receipts.put(receipt.getString("receiptId"), receipt);
                    output.put("purchaseStatus", "SUCCESSFUL").put("receipt", receipt);
                } else {
                    output.put("purchaseStatus", products.containsKey(sku) ? "FAILED" : "INVALID_SKU");
                }
                payNext = false;
                break;
            case "purchaseUpdates":
                outputKey = "purchaseUpdatesOutput";
                output.put("receipts", new JSONArray(receipts.values())).put("isMore", false).put("offset", "0");
                break;
            case "purchaseFulfilled":
                fulfilled.add(input.getString("receiptId"));
                receipts.remove(input.getString("receiptId"));
                return;
            default:
                return;
        }
        // App Tester's answer carries the request's extras with its output.
        new ResponseReceiver().onReceive(app, new Intent(type).putExtras(request.getExtras())
                .putExtra("responseType", type).putExtra(outputKey, output.toString()));
    }
}
