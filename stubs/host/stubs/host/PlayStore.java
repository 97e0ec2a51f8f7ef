// Stand-in for the Google Play Store app on a device (its in-app billing service and purchase screen) under Robolectric.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Stands for the Google Play Store app on a device, for Play Billing 7.1.1's real BillingClient under Robolectric: its
 * in-app billing service (the AIDL interface com.android.vending.billing.IInAppBillingService, bound with the action
 * com.android.vending.billing.InAppBillingService.BIND in package com.android.vending; answered here on the Binder
 * level) and its purchase screen. It sells the products in {@link #products} (one-time products, EUR), keeps the
 * purchases the user owns until they are consumed, and tells its country (BillingConfig). It answers unpaid: the
 * purchase screen closes with USER_CANCELED unless the test's own call ({@link #payNext}, {@link #pendNext}) made it
 * pay; {@link #completePending} is the store settling a pending payment. {@link #await} does the system's part:
 * runs the main looper and opens the purchase screen (the library's ProxyBillingActivity) the client asks for.
 * Purchases are signed with the lowercase hex SHA-256 of their JSON. The billing library's usage logging finds no
 * transport backend in this app's manifest, so it sends nothing.
 */
public final class PlayStore extends Binder {
    public static final String PACKAGE = "com.android.vending";
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    static final String CONFIG_CALLBACK = "com.android.vending.billing.IInAppBillingGetBillingConfigCallback";
    static final String BROADCAST_PERMISSION = "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST";

    /** Products on sale: id -> price in micros (EUR), as the stand-in backend's price points. Others are unknown. */
    public final Map<String, Long> products = new LinkedHashMap<>(Map.of("premium_100", 1_990_000L,
            "premium_500", 8_990_000L, "premium_1200", 17_990_000L));
    /** The store account's country. */
    public volatile String countryCode = "US";
    /** Owned, unconsumed purchases: purchase token -> purchase JSON. */
    public final Map<String, JSONObject> owned = new LinkedHashMap<>();
    /** Every purchase screen asked for: "productId accountId". */
    public final List<String> buyRequests = new ArrayList<>();
    /** Purchase tokens consumed, and those acknowledged (subscriptions). */
    public final List<String> consumed = new ArrayList<>();
    public final List<String> acknowledged = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ArrayDeque<String[]> openScreens = new ArrayDeque<>();
    /** How the user answers the next purchase screen: 1 cancel, 0 pay, 4 pay later (pending). */
    private int nextAnswer = 1;
    private int nextOrder = 1;

    private PlayStore() {
        attachInterface(null, DESCRIPTOR);
    }

    /** Puts the store on the device: its package is installed and its billing service answers the client's bind. */
    public static PlayStore install() {
        PlayStore store = new PlayStore();
        ComponentName service = new ComponentName(PACKAGE, "com.google.android.finsky.billing.iab.InAppBillingService");
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "44.0.0";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(store.app.getPackageManager()).installPackage(info);
        shadowOf(store.app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(store.app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(BIND));
        shadowOf(store.app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND).setPackage(PACKAGE).setComponent(service), service, store);
        // Play services' manifest entry (merged from play-services-basement) where the app's manifest lacks it; checked
        // by the payment library's store diagnostics.
        PackageInfo self = shadowOf(store.app.getPackageManager()).getInternalMutablePackageInfo(store.app.getPackageName());
        if (self.applicationInfo.metaData == null) {
            self.applicationInfo.metaData = new Bundle();
        }
        if (!self.applicationInfo.metaData.containsKey("com.google.android.gms.version")) {
            self.applicationInfo.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        }
        return store;
    }

    /** The user pays on the next purchase screen. */
    public synchronized void payNext() {
        nextAnswer = 0;
    }

    /** The user chooses a slow payment method on the next purchase screen: the purchase stays pending. */
    public synchronized void pendNext() {
        nextAnswer = 4;
    }

    /** The pending payment of this purchase arrives: it becomes purchased and the store tells the app. */
    public void completePending(String token) throws JSONException {
        JSONObject purchase;
        synchronized (this) {
            purchase = owned.get(token).put("purchaseState", 0);
        }
        app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(app.getPackageName())
                .putExtras(purchaseResult(0, purchase)), BROADCAST_PERMISSION);
    }

    /** The system's part until done() holds (at most 10 s): main looper tasks, purchase screens opened and answered. */
    public void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).peekNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && ProxyBillingActivity.class.getName().equals(started.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
                answer(Robolectric.buildActivity(ProxyBillingActivity.class, started).setup().get());
                continue;
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("Play Store stand-in: timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The purchase screen closes with the user's answer (cancel unless the test armed another one). */
    private void answer(Activity screen) {
        Intent result = new Intent();
        int code;
        synchronized (this) {
            String[] request = openScreens.poll();
            code = nextAnswer;
            nextAnswer = 1;
            try {
                if (code == 1 || request == null) {
                    result.putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "User canceled");
                } else {
                    String token = "token-" + nextOrder;
                    JSONObject purchase = new JSONObject().put("orderId", "GPA.0000-" + nextOrder++)
                            .put("packageName", app.getPackageName()).put("productId", request[0])
                            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", code)
                            .put("purchaseToken", token).put("obfuscatedAccountId", request[1])
                            .put("quantity", 1).put("acknowledged", false);
                    owned.put(token, purchase);
                    result.putExtras(purchaseResult(0, purchase));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(screen).callOnActivityResult(100, code == 1 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    private static Bundle purchaseResult(int code, JSONObject... purchases) {
        Bundle bundle = new Bundle();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (JSONObject purchase : purchases) {
            data.add(purchase.toString());
            signatures.add(StubServer.sha256Hex(purchase.toString()));
            ids.add(purchase.optString("productId"));
        }
        bundle.putInt("RESPONSE_CODE", code);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    private static Bundle code(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
    }

    private synchronized Bundle productDetails(String type, Bundle request) throws JSONException {
        ArrayList<String> details = new ArrayList<>();
        for (String id : request.getStringArrayList("ITEM_ID_LIST")) {
            Long micros = products.get(id);
            if (micros != null && type.equals("inapp")) {
                details.add(new JSONObject().put("productId", id).put("type", "inapp")
                        .put("title", id + " (Game)").put("name", id).put("description", "Premium points")
                        .put("skuDetailsToken", "details-" + id)
                        .put("oneTimePurchaseOfferDetails", new JSONObject().put("priceAmountMicros", micros)
                                .put("priceCurrencyCode", "EUR")
                                .put("formattedPrice", String.format(java.util.Locale.ROOT, "€%.2f", micros / 1e6))
                                .put("offerIdToken", "offer-" + id)).toString());
            }
        }
        Bundle bundle = code(0);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    private synchronized Bundle buyIntent(String productId, Bundle extras) {
        if (!products.containsKey(productId)) {
            return code(4);
        }
        String accountId = extras == null ? null : extras.getString("accountId");
        buyRequests.add(productId + " " + accountId);
        openScreens.add(new String[] {productId, accountId});
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE).putExtra("productId", productId);
        Bundle bundle = code(0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, nextOrder, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    private synchronized Bundle purchases(String type) {
        List<JSONObject> list = type.equals("inapp") ? new ArrayList<>(owned.values()) : List.of();
        return purchaseResult(0, list.toArray(new JSONObject[0]));
    }

    private synchronized int consume(String token, boolean acknowledge) throws JSONException {
        if (!owned.containsKey(token)) {
            return 8;
        }
        if (acknowledge) {
            acknowledged.add(token);
            owned.get(token).put("acknowledged", true);
        } else {
            consumed.add(token);
            owned.remove(token);
        }
        return 0;
    }

    private void billingConfig(IBinder callback) throws RemoteException {
        Bundle bundle = code(0);
        bundle.putString("BILLING_CONFIG", "{\"countryCode\":\"" + countryCode + "\"}");
        Parcel call = Parcel.obtain();
        try {
            call.writeInterfaceToken(CONFIG_CALLBACK);
            call.writeInt(1);
            bundle.writeToParcel(call, 0);
            callback.transact(1, call, null, IBinder.FLAG_ONEWAY);
        } finally {
            call.recycle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        Object result;
        try {
            switch (code) {
                case 1: // isBillingSupported(api, package, type)
                case 10: // isBillingSupportedExtraParams(api, package, type, extras)
                    result = 0;
                    break;
                case 901: // getSkuDetailsExtraParams(api, package, type, skus, extras)
                    String type = data.readString();
                    result = productDetails(type, readBundle(data));
                    break;
                case 8: // getBuyIntentExtraParams(api, package, sku, type, payload, extras)
                    String sku = data.readString();
                    data.readString();
                    data.readString();
                    result = buyIntent(sku, readBundle(data));
                    break;
                case 4: // getPurchases(api, package, type, continuationToken)
                case 11: // getPurchasesExtraParams(api, package, type, continuationToken, extras)
                    result = purchases(data.readString());
                    break;
                case 5: // consumePurchase(api, package, token)
                    result = consume(data.readString(), false);
                    break;
                case 12: // consumePurchaseExtraParams(api, package, token, extras)
                    result = code(consume(data.readString(), false));
                    break;
                case 902: // acknowledgePurchaseExtraParams(api, package, token, extras)
                    result = code(consume(data.readString(), true));
                    break;
                case 1301: // getBillingConfig(api, package, extras, callback)
                    readBundle(data);
                    billingConfig(data.readStrongBinder());
                    result = null;
                    break;
                default:
                    result = code(3);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (reply != null) {
            reply.writeNoException();
            if (result instanceof Integer) {
                reply.writeInt((Integer) result);
            } else if (result instanceof Bundle) {
                reply.writeInt(1);
                ((Bundle) result).writeToParcel(reply, 0);
            }
        }
        return true;
    }
}
