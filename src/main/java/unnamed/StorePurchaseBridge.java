package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop page's way to the app (JavaScript object {@link #NAME} on the store web view), run on the main thread.
 * On load the page names its offers' store products, {@code StoreApp.requestProducts(JSON.stringify(["id", ...]))}
 * (the payment service sells only products it has fetched); a click on an offer calls
 * {@code StoreApp.purchase(JSON.stringify(offer))} with the offer's purchase data (id, signature, featureMainType,
 * featureSubType, premiumAmount, developerPayload, optional bonus fields), which PaymentViewModel.handlePurchase hands
 * to the payment service.
 */
public final class StorePurchaseBridge {
    public static final String NAME = "StoreApp";

    public final StoreFragment fragment;

    public StorePurchaseBridge(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void requestProducts(String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONArray ids = new JSONArray(json);
                List<String> productIds = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    productIds.add(ids.getString(i));
                }
                ((PaymentViewModel) fragment.purchaseViewModelLazy.getValue()).paymentService.requestProducts(productIds);
            } catch (JSONException e) {
                Log.w("Store", "product ids unreadable: " + e.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void purchase(String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ((PaymentViewModel) fragment.purchaseViewModelLazy.getValue()).handlePurchase(new JSONObject(json));
            } catch (JSONException e) {
                // A purchase without its required fields is not made.
                Log.w("Store", "purchase data incomplete: " + e.getMessage());
            }
        });
    }
}
