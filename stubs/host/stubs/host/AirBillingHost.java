// Example host: stands for the Adobe AIR runtime running the billing extension (com.soldelin.ane.PaymentExtension).
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * Example host for the AIR billing extension: does the AIR runtime's part (loads the extension by its class name,
 * creates a context, attaches an activity, calls each function the ActionScript side calls, prints results and
 * status events) against the stand-in pay backend (stubs/server) and the stand-in legacy store (LegacyMarket, which
 * answers unpaid until this host plays the user paying). Run: mvn test -Dtest=AirBillingHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirBillingHost {
    private FREContext context;
    private Map<String, FREFunction> functions;

    private FREObject call(String name, FREObject... args) {
        FREObject result = functions.get(name).call(context, args);
        System.out.println(name + " -> " + result);
        return result;
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
        try {
            LegacyMarket market = LegacyMarket.install();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FREExtension extension = (FREExtension) Class.forName("com.soldelin.ane.PaymentExtension")
                    .getDeclaredConstructor().newInstance();
            extension.initialize();
            context = extension.createContext("");
            context.attach(activity, (code, level) -> System.out.println("  status " + code + " [" + level + "]"));
            functions = context.getFunctions();

            call("setupExtension", FREObject.newObject("game"), FREObject.newObject(42), FREObject.newObject("en"));
            call("checkPaymentSupported");
            market.settle();
            call("requestProductList");
            market.settle();
            FREArray products = (FREArray) call("getProductList");
            String itemId = products.getObjectAt(0).getProperty("productIdentifier").getAsString();

            call("requestPurchase", FREObject.newObject(itemId));
            market.settle();
            Intent buyPage = shadowOf(activity).getNextStartedActivity();
            System.out.println("buy page shown: " + buyPage + " " + buyPage.getStringExtra("ITEM_ID"));
            System.out.println("store requests: " + market.requests);

            System.out.println("the user pays for " + itemId);
            String orderId = market.pay(itemId);
            market.settle();
            call("getPurchasedOrder");
            System.out.println("the store refunds " + orderId);
            market.changeState(orderId, 2);
            market.settle();
            call("getRefundedOrder");
            call("requestPurchase", FREObject.newObject(itemId));
            market.settle();
            System.out.println("the user pays for " + itemId + " again");
            String secondOrderId = market.pay(itemId);
            market.settle();
            call("getPurchasedOrder");
            System.out.println("the store cancels " + secondOrderId);
            market.changeState(secondOrderId, 1);
            market.settle();
            call("getCanceledOrder");
            System.out.println("unconfirmed notifications: " + market.unconfirmed + ", service running: " + market.serviceRunning());
            context.dispose();
            extension.dispose();
        } finally {
            System.clearProperty("stub.server.url");
            server.stop();
        }
    }
}
