/*
 * Tests the billing path of the AIR payment extension against a legacy market stub. Extension
 * functions are called by name through the FREContext; the market stub answers asynchronously, and
 * settle lets those answers run. The event codes the context dispatches back are collected in
 * order. Setup starts the stub backend, installs the market, creates and attaches the context and
 * calls setupExtension with "game", 42 and "en", which both tests rely on.
 */
package com.soldelin.tools.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.soldelin.ane.PaymentExtension;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.host.LegacyMarket;
import stubs.server.StubServer;

/** Job B6: the background service takes the store's purchase state changes to the pay backend and confirms them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingServiceTest {
    private final List<String> events = new ArrayList<>();
    private StubServer server;
    private LegacyMarket market;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
        market = LegacyMarket.install();
        context = new PaymentExtension().createContext("");
        // The listener records each dispatched event code and ignores its level.
        context.attach(Robolectric.buildActivity(Activity.class).setup().get(), (code, level) -> events.add(code));
        call("setupExtension", FREObject.newObject("game"), FREObject.newObject(42), FREObject.newObject("en"));
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.server.url");
        server.stop();
    }

    private FREObject call(String name, FREObject... args) {
        // Looks the function up by name; an unknown name makes get return null and the call throw.
        return context.getFunctions().get(name).call(context, args);
    }

    @Test
    public void paidOrderGoesToTheBackendAndIsConfirmed() throws Exception {
        call("requestProductList");
        // settle runs the market stub's pending work, so each request is followed by one before
        // its result is read.
        market.settle();
        String itemId = ((FREArray) call("getProductList")).getObjectAt(0).getProperty("productIdentifier").getAsString();
        call("requestPurchase", FREObject.newObject(itemId));
        market.settle();
        // Paying on the market raises a purchase state change that the service handles.
        market.pay(itemId);
        market.settle();
        // Exactly two events, in this order: the product list, then the paid order.
        assertEquals(List.of("PRODUCT_LIST_AVAILABLE", "PURCHASED_ORDER_AVAILABLE"), events);
        // The service asks for purchase information with a nonce and then confirms the
        // notification ids.
        assertTrue(market.requests.stream().anyMatch(r -> r.startsWith("GET_PURCHASE_INFORMATION {API_VERSION=1, NONCE=")));
        assertTrue(market.requests.stream().anyMatch(r -> r.startsWith("CONFIRM_NOTIFICATIONS {API_VERSION=1, NOTIFY_IDS=[notify-")));
        assertTrue(market.unconfirmed.isEmpty());
        assertEquals(1, server.payments.legacyOrders.size());
        // After confirming, the billing service is no longer running.
        assertFalse(market.serviceRunning());
    }

    @Test
    public void changeTheBackendRefusesIsNeitherReportedNorConfirmed() throws Exception {
        // One order, nonce 12345, sent with a signature text the backend refuses.
        JSONObject order = new JSONObject().put("notificationId", "forged").put("orderId", "o1").put("productId", "p1")
                .put("purchaseState", 0).put("purchaseTime", 1L).put("developerPayload", "{}");
        String signedData = new JSONObject().put("nonce", 12345L).put("orders", new JSONArray().put(order)).toString();
        // Broadcast straight to the app, bypassing the market.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
                .putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", "no signature"));
        market.settle();
        assertTrue(events.isEmpty());
        // The only market request is a confirm with an empty id list; no purchase information is
        // requested.
        assertEquals(List.of("CONFIRM_NOTIFICATIONS {API_VERSION=1, NOTIFY_IDS=[], PACKAGE_NAME="
                + RuntimeEnvironment.getApplication().getPackageName() + "}"), market.requests);
        assertTrue(server.payments.legacyOrders.isEmpty());
    }
}
