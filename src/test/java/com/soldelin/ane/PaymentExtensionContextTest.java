/*
 * Calls the payment extension's functions by name, the way the AIR host does, and checks the
 * events they dispatch and the market traffic they cause. Each test starts StubServer and passes
 * its URL through a system property. It then installs LegacyMarket and attaches a fresh activity
 * together with a listener that records events. Functions that talk to the market need
 * market.settle() before their results or events are checked. setupExtension has to succeed before
 * the other functions work.
 */
package com.soldelin.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.LegacyMarket;
import stubs.server.StubServer;

/** Jobs B1-B5: the extension's functions as the AIR host calls them, against the stand-in store and pay backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentExtensionContextTest {
    /**
     * Each event is stored as its code, prefixed with "level: " when the level is not empty. For
     * example, an error comes out as "error: ...". The tests compare the whole list, so both order
     * and count matter.
     */
    private final List<String> events = new ArrayList<>();
    private StubServer server;
    private LegacyMarket market;
    private Activity activity;
    private FREContext context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port, and baseUrl() then reports the port it actually
        // chose.
        server = StubServer.start(0);
        // The property is set before the context is created and is cleared again in tearDown, so
        // one test's server URL does not leak into the next.
        System.setProperty("stub.server.url", server.baseUrl());
        market = LegacyMarket.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new PaymentExtension().createContext("");
        context.attach(activity, (code, level) -> events.add(level.isEmpty() ? code : level + ": " + code));
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.server.url");
        server.stop();
    }

    private FREObject call(String name, FREObject... args) {
        return context.getFunctions().get(name).call(context, args);
    }

    /**
     * The player id is passed as the number 42. It comes back later as playerId in the purchase
     * payload and in the orders.
     */
    private void setup() throws Exception {
        assertEquals("true", String.valueOf(call("setupExtension", FREObject.newObject("game"), FREObject.newObject(42),
                FREObject.newObject("en"))));
    }

    private FREArray products() throws Exception {
        // The product list is read only after settle lets the market deliver its pending reply.
        call("requestProductList");
        market.settle();
        return (FREArray) call("getProductList");
    }

    /** Requests a purchase of the first product and returns its item id. */
    private String requestPurchase() throws Exception {
        String itemId = products().getObjectAt(0).getProperty("productIdentifier").getAsString();
        call("requestPurchase", FREObject.newObject(itemId));
        market.settle();
        return itemId;
    }

    @Test
    public void setupExtensionComesFirstAndChecksItsArguments() throws Exception {
        call("checkPaymentSupported");
        assertEquals("error: PaymentExtensionContext not initialized yet!", events.get(0));
        // Passing the player id as the string "42" instead of a number makes setupExtension return
        // null and record an invalid-arguments error as the second event. After that, setup runs
        // twice and both calls must return true.
        assertNull(call("setupExtension", FREObject.newObject("game"), FREObject.newObject("42"), FREObject.newObject("en")));
        assertTrue(events.get(1).startsWith("error: SetupExtensionFunction Invalid Arguments"));
        setup();
        setup();
    }

    @Test
    public void checkPaymentSupportedAsksTheStore() throws Exception {
        setup();
        call("checkPaymentSupported");
        market.settle();
        // With billing switched off, the second check reports PURCHASE_DISABLED. Once everything
        // has settled, the market service is no longer running.
        market.billingSupported = false;
        call("checkPaymentSupported");
        market.settle();
        assertEquals(List.of("PURCHASE_ENABLED", "PURCHASE_DISABLED"), events);
        assertTrue(market.requests.get(0).startsWith("CHECK_BILLING_SUPPORTED {API_VERSION=1"));
        assertFalse(market.serviceRunning());
    }

    @Test
    public void productListComesFromThePayBackend() throws Exception {
        setup();
        FREArray products = products();
        assertEquals(List.of("PRODUCT_LIST_AVAILABLE"), events);
        assertTrue(products.getLength() > 0);
        FREObject product = products.getObjectAt(0);
        assertFalse(product.getProperty("productIdentifier").getAsString().isEmpty());
        assertEquals(3, product.getProperty("currencyCode").getAsString().length());
        assertTrue(product.getProperty("productAmount").getAsInt() > 0);
    }

    @Test
    public void requestPurchaseOpensTheBuyPageAndStaysUnpaid() throws Exception {
        setup();
        String itemId = requestPurchase();
        Intent buyPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(LegacyMarket.BUY_PAGE, buyPage.getAction());
        assertEquals(itemId, buyPage.getStringExtra("ITEM_ID"));
        // The open purchase's request carries a JSON DEVELOPER_PAYLOAD. It holds the player id and
        // game name from setup and a non-empty session id.
        Bundle request = market.openPurchases.values().iterator().next();
        JSONObject payload = new JSONObject(request.getString("DEVELOPER_PAYLOAD"));
        assertEquals(42, payload.getInt("playerId"));
        assertEquals("game", payload.getString("game"));
        assertFalse(payload.getString("sessionId").isEmpty());
        assertTrue(market.serviceRunning());
        // A declined purchase adds no event and no order, and it stops the market service.
        market.decline(itemId);
        market.settle();
        assertEquals(List.of("PRODUCT_LIST_AVAILABLE"), events);
        assertTrue(market.orders.isEmpty());
        assertFalse(market.serviceRunning());
    }

    @Test
    public void ordersArePulledOncePerStateEvent() throws Exception {
        setup();
        String itemId = requestPurchase();
        String orderId = market.pay(itemId);
        market.settle();
        FREObject order = call("getPurchasedOrder");
        assertEquals(itemId, order.getProperty("productId").getAsString());
        assertEquals(orderId, order.getProperty("orderId").getAsString());
        assertEquals(42, order.getProperty("playerId").getAsInt());
        // State 1 produces a canceled order and state 2 a refunded one. Each state change adds
        // exactly one event, and the matching getter returns that order.
        market.changeState(orderId, 1);
        market.settle();
        assertEquals(orderId, call("getCanceledOrder").getProperty("orderId").getAsString());
        market.changeState(orderId, 2);
        market.settle();
        assertEquals(orderId, call("getRefundedOrder").getProperty("orderId").getAsString());
        assertEquals(List.of("PRODUCT_LIST_AVAILABLE", "PURCHASED_ORDER_AVAILABLE", "CANCELED_ORDER_AVAILABLE",
                "REFUNDED_ORDER_AVAILABLE"), events);
    }
}
