/*
 * Forwards each payment service callback to a Unity game object by name. Every callback goes
 * through sendMessageToUnity, which passes a fixed Unity method name and one string payload. The
 * payload is an empty string when the callback carries no data. Otherwise it is JSON built by Gson
 * with the enum-to-int adapter factory, so enum fields reach Unity as numbers. Nothing is
 * delivered until setListenerObject has stored the target object's name; until then, and whenever
 * serialization throws, the message is dropped and only an error is logged.
 */
package com.soldelin.core.frontend.payment.unity;

import com.google.gson.GsonBuilder;
import com.soldelin.core.frontend.payment.LocalLogger;
import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.data.PaymentError;
import com.soldelin.core.frontend.payment.data.PaymentProduct;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.json.GsonEnumToIntTypeAdapter;
import com.soldelin.core.frontend.payment.unity.data.PaymentPurchaseError;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.Objects;

public class PaymentCallbacksUnityBridge implements PaymentCallbacks {

    private static final LocalLogger logger = new LocalLogger("PaymentCallbacksUnityBridge");

    /**
     * Name of the Unity game object that receives every message from this class; it stays null
     * until setListenerObject runs.
     */
    private String listenerObject;

    /**
     * Sends one message to the method methodName on the listener object and returns nothing on
     * every path, so callers never learn whether delivery happened.
     */
    private void sendMessageToUnity(final String methodName, final Object data) {
        if (listenerObject == null) {
            logger.error("SendMessageToUnity - not listener Game Object found");
            return;
        }
        // Callbacks without data, such as onConnectSuccess, pass null here, and Unity still
        // receives the call with an empty string argument instead of JSON.
        if (data == null) {
            UnityPlayer.UnitySendMessage(this.listenerObject, methodName, "");
            return;
        }
        try {
            // JSON builder with the enum-to-int type adapter factory registered
            final GsonBuilder builder = new GsonBuilder();
            // If the factory is missing, this throws a NullPointerException, which the catch below
            // turns into a logged error with no message sent.
            Objects.requireNonNull(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
            builder.registerTypeAdapterFactory(GsonEnumToIntTypeAdapter.ENUM_FACTORY);
            // Lists become JSON arrays and data objects become JSON objects of their fields; for
            // example, onProductsRequestMismatch with the ids a and b sends ["a","b"].
            final String json = builder.create().toJson(data);
            UnityPlayer.UnitySendMessage(listenerObject, methodName, json);
        } catch (Exception exception) {
            // Failures are only logged, so the Unity side gets no call at all for this event.
            logger.error("SendMessageToUnity to '" + methodName + "' with Exception: " + exception.getLocalizedMessage());
        }
    }

    @Override
    public void onConnectFailed(final PaymentError error) {
        sendMessageToUnity("Payment_Unity_OnConnectFailed", error);
    }

    @Override
    public void onConnectSuccess() {
        sendMessageToUnity("Payment_Unity_OnConnectSuccess", null);
    }

    @Override
    public void onConsumeFailed(final PaymentError error, final PaymentPurchase purchaseData) {
        // Two-argument failure callbacks are packed into one PaymentPurchaseError because Unity's
        // message call carries a single string payload.
        sendMessageToUnity("Payment_Unity_OnConsumeFailed", new PaymentPurchaseError(error, purchaseData));
    }

    @Override
    public void onConsumeSuccess(final PaymentPurchase purchase) {
        sendMessageToUnity("Payment_Unity_OnConsumeSuccess", purchase);
    }

    @Override
    public void onContinuePendingPurchasesFinished() {
        // Unity method names do not always match the callback names word for word (PendingPurchase
        // here, PendingPurchases in the callback), so the Unity script must use these exact
        // strings.
        sendMessageToUnity("Payment_Unity_OnContinuePendingPurchaseFinished", null);
    }

    @Override
    public void onInitializationFailed(final PaymentError error) {
        sendMessageToUnity("Payment_Unity_OnInitializationFailed", error);
    }

    @Override
    public void onInitializationSuccess() {
        sendMessageToUnity("Payment_Unity_OnInitializationSuccess", null);
    }

    @Override
    public void onPendingPurchasesRequestFailed(final PaymentError error) {
        sendMessageToUnity("Payment_Unity_OnRequestPendingPurchaseFailed", error);
    }

    @Override
    public void onPendingPurchasesRequestSuccess(final List<PaymentPurchase> pendingPurchases) {
        sendMessageToUnity("Payment_Unity_OnRequestPendingPurchaseSuccess", pendingPurchases);
    }

    @Override
    public void onProductsRequestFailed(final PaymentError error) {
        sendMessageToUnity("Payment_Unity_OnProductRequestFailed", error);
    }

    @Override
    public void onProductsRequestMismatch(final List<String> productMismatches) {
        sendMessageToUnity("Payment_Unity_OnProductRequestMismatch", productMismatches);
    }

    @Override
    public void onProductsRequestSuccess(final List<PaymentProduct> paymentProducts) {
        sendMessageToUnity("Payment_Unity_OnProductRequestSuccess", paymentProducts);
    }

    @Override
    public void onPurchaseCancelled(final PaymentPurchase purchaseData) {
        sendMessageToUnity("Payment_Unity_OnPurchaseCancelled", purchaseData);
    }

    @Override
    public void onPurchaseFailed(final PaymentError error, final PaymentPurchase purchaseData) {
        sendMessageToUnity("Payment_Unity_OnPurchaseFailed", new PaymentPurchaseError(error, purchaseData));
    }

    @Override
    public void onPurchasePending(final PaymentPurchase purchaseData) {
        sendMessageToUnity("Payment_Unity_OnPurchasePending", purchaseData);
    }

    @Override
    public void onPurchaseSubmittedToWallet(final PaymentPurchase purchaseData) {
        sendMessageToUnity("Payment_Unity_OnPurchaseSubmittedToWallet", purchaseData);
    }

    /**
     * Set this before any callback fires. Until then callbacks are not sent to Unity and only an
     * error is logged.
     */
    public void setListenerObject(final String listenerObject) {
        this.listenerObject = listenerObject;
    }
}
