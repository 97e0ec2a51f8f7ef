/*
 * Drives PaymentServiceUnityBridge with JSON strings as Unity would and checks its answers in the
 * log under the UnityPlayer tag. initialize names the Unity object that receives answers, and
 * UnityPlayer.currentActivity is set before it. Each answer is the object name, a dot and a
 * message name with its payload, matched by prefix.
 */
package com.soldelin.core.frontend.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soldelin.core.frontend.payment.unity.PaymentServiceUnityBridge;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job P10: Unity drives the service through the bridge and hears back through UnitySendMessage. */
public class UnityBridgeTest extends PaymentTestBase {
    /**
     * JUnit makes a new test instance, and so a new bridge, for each test.
     */
    private final PaymentServiceUnityBridge bridge = new PaymentServiceUnityBridge();

    private boolean sent(String message) {
        // The match is by prefix because the rest of each message is a JSON payload.
        return ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    @Test
    public void unityConnectsListsAndPurchases() {
        UnityPlayer.currentActivity = activity;
        bridge.initialize("Shop");
        // Field names are capitalised as the bridge reads them.
        bridge.connect("{\"Environment\":1,\"PlayerId\":42,\"GameName\":\"game\",\"WorldId\":\"en1\",\"Market\":\"en\","
                + "\"UserAgent\":\"agent\",\"Device\":\"phone\",\"TimeoutInMs\":5000}");
        store.await(() -> sent("Shop.Payment_Unity_OnConnectSuccess()"));
        assertEquals("US", bridge.getStoreCountryCode());
        bridge.requestProducts("[\"premium_100\"]");
        // The product list comes back as a JSON array of product objects.
        store.await(() -> sent("Shop.Payment_Unity_OnProductRequestSuccess([{\"productIdentifier\":\"premium_100\""));
        bridge.purchase("{\"ProductIdentifier\":\"premium_100\",\"FeatureMainType\":\"premium\",\"PremiumAmount\":100}");
        // The Play Store stub cancels by default, so the purchase is answered as cancelled.
        store.await(() -> sent("Shop.Payment_Unity_OnPurchaseCancelled({"));
    }

    @Test
    public void callsBeforeInitializeAndBadJsonAreAnsweredAsFailures() {
        bridge.connect("{}");
        // No listener object yet: nothing is sent to Unity (no message to a null target).
        assertFalse(sent("null."));
        UnityPlayer.currentActivity = activity;
        bridge.initialize("Shop");
        // Input that is not JSON gets a connect-failed message rather than an exception.
        bridge.connect("not json");
        store.await(() -> sent("Shop.Payment_Unity_OnConnectFailed({"));
    }
}
