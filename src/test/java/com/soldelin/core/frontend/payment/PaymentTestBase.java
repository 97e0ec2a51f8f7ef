/*
 * Base class for the payment tests. Each test gets a fresh stub backend on a free port, the Play
 * Store stub, an Activity and a PaymentService wired to a recording callbacks proxy. Every
 * callback is appended to events by method name and to args with its arguments at the same index,
 * so await can find a callback's arguments by its name. The helpers chain the usual call order,
 * initialize then connect then requestProducts, and each waits for its success callback.
 */
package com.soldelin.core.frontend.payment;

import android.app.Activity;
import android.app.Application;

import com.soldelin.core.frontend.payment.callbacks.PaymentCallbacks;
import com.soldelin.core.frontend.payment.data.PaymentConfig;
import com.soldelin.core.frontend.payment.enums.PaymentEnvironment;
import com.soldelin.core.frontend.payment.sessionapi.PaymentSessionApi;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.PlayStore;
import stubs.server.StubServer;

/** The payment service on the Play Store stand-in and the stand-in payment backend; records its callbacks by name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class PaymentTestBase {
    /**
     * CopyOnWriteArrayList lets callbacks append while await's condition reads the list; events
     * and args grow together, index for index.
     */
    protected final List<String> events = new CopyOnWriteArrayList<>();
    protected final List<Object[]> args = new CopyOnWriteArrayList<>();
    /**
     * A dynamic proxy implements every PaymentCallbacks method without listing them.
     */
    protected final PaymentCallbacks callbacks = (PaymentCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {PaymentCallbacks.class}, (proxy, method, arguments) -> {
                // Object methods are answered here and not recorded: equals compares identity,
                // hashCode is 0 and toString returns a fixed name.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == arguments[0] : method.getName().equals("hashCode") ? 0 : "callbacks";
                }
                // The proxy passes null for methods without parameters; the empty array keeps args
                // aligned with events.
                args.add(arguments == null ? new Object[0] : arguments);
                events.add(method.getName());
                return null;
            });
    protected StubServer server;
    protected PlayStore store;
    protected Activity activity;
    protected PaymentService service;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port; the service finds the server through the stub.server.url
        // property set next.
        server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
        store = PlayStore.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = new PaymentService(activity, callbacks, new PaymentSessionApi());
    }

    @After
    public void tearDown() {
        // System properties are global to the JVM, so this one is cleared before the next test.
        System.clearProperty("stub.server.url");
        server.stop();
    }

    protected static PaymentConfig config() {
        // STAGING, player 42, game "game", world en1, market en and timeout 5000; other tests read
        // these back, as in the game-en-42_ tracking id.
        return new PaymentConfig(PaymentEnvironment.STAGING, 42, "game", "en1", "en", "agent/1.0", "", false, "phone", 5000);
    }

    /** Runs the system until the callback came; returns its first argument. */
    @SuppressWarnings("unchecked")
    protected <T> T await(String callback) {
        store.await(() -> events.contains(callback));
        // lastIndexOf takes the latest occurrence, so a callback seen earlier in the test returns
        // its newest arguments; a callback without arguments yields null.
        Object[] a = args.get(events.lastIndexOf(callback));
        // The cast is unchecked; a wrong T fails with a ClassCastException at the caller.
        return a.length == 0 ? null : (T) a[0];
    }

    protected void connect() {
        service.initialize();
        service.connect(config());
        await("onConnectSuccess");
    }

    protected void requestProducts() {
        connect();
        service.requestProducts(List.of("premium_100", "premium_500"));
        await("onProductsRequestSuccess");
    }
}
