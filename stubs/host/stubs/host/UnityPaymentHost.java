// Example host: stands for a Unity game using the payment library through its Unity bridge (C# side and Unity player).
package stubs.host;

import android.app.Activity;
import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soldelin.core.frontend.payment.data.PaymentPurchase;
import com.soldelin.core.frontend.payment.json.GsonEnumToIntTypeAdapter;
import com.soldelin.core.frontend.payment.unity.PaymentServiceUnityBridge;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubs.server.StubServer;

/**
 * Example host for the payment library's Unity bridge: does Unity's part (sets the player's activity, calls
 * PaymentServiceUnityBridge with the JSON the C# side sends, prints each UnitySendMessage the bridge sends to the
 * listener object, as the UnityPlayer stand-in logs them) against the stand-in payment backend (stubs/server) and the
 * Play Store stand-in (PlayStore, which answers unpaid until this host plays the user paying). -Dprovider=&lt;class&gt;
 * names the library's provider, as the Unity side may (initialize's second argument), e.g. the Amazon provider
 * (com.soldelin.core.frontend.payment.provider.amazon.ProviderAmazon) on the Amazon Appstore's App Tester stand-in.
 * Run: mvn test -Dtest=UnityPaymentHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.amazon.")
public class UnityPaymentHost {
    private int printed;
    private java.util.function.Consumer<java.util.function.BooleanSupplier> device;

    private static List<String> messages() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Runs the device until Unity got this message, printing the messages so far; returns its argument. */
    private String awaitMessage(String method) {
        String prefix = "Shop." + method + "(";
        device.accept(() -> messages().stream().anyMatch(message -> message.startsWith(prefix)));
        List<String> messages = messages();
        messages.subList(printed, messages.size()).forEach(message -> System.out.println("UnitySendMessage " + message));
        printed = messages.size();
        String found = messages.stream().filter(message -> message.startsWith(prefix)).reduce((a, b) -> b).get();
        return found.substring(prefix.length(), found.length() - 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
        try {
            PlayStore store = PlayStore.install();
            String provider = System.getProperty("provider");
            AmazonAppTester appstore = provider != null && provider.contains(".amazon.") ? AmazonAppTester.install() : null;
            device = appstore == null ? store::await : appstore::await;
            UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
            PaymentServiceUnityBridge bridge = new PaymentServiceUnityBridge();

            if (provider == null) bridge.initialize("Shop");
            else bridge.initialize("Shop", provider);
            System.out.println("provider " + bridge.getProviderName());
            awaitMessage("Payment_Unity_OnInitializationSuccess");
            bridge.connect("{\"Environment\":1,\"PlayerId\":42,\"GameName\":\"game\",\"WorldId\":\"en1\",\"Market\":\"en\","
                    + "\"UserAgent\":\"UnityHost/1.0\",\"Device\":\"phone\",\"TimeoutInMs\":5000}");
            awaitMessage("Payment_Unity_OnConnectSuccess");
            System.out.println("store country " + bridge.getStoreCountryCode() + ", direct-to-customer allowed "
                    + bridge.isDirectToCustomerOptionAllowed() + ", tracking id " + bridge.createPaymentSessionTrackingId());
            bridge.requestProducts("[\"premium_100\",\"premium_500\"]");
            awaitMessage("Payment_Unity_OnProductRequestSuccess");

            String purchase = "{\"ProductIdentifier\":\"premium_500\",\"FeatureMainType\":\"premium\",\"PremiumAmount\":500}";
            bridge.purchase(purchase);
            // Unpaid: the Play Store's user cancelled; the App Tester's purchase failed (its dialog closed).
            awaitMessage(appstore == null ? "Payment_Unity_OnPurchaseCancelled" : "Payment_Unity_OnPurchaseFailed");
            System.out.println("the user pays for premium_500");
            if (appstore == null) store.payNext();
            else appstore.payNext();
            bridge.purchase(purchase);
            String paid = awaitMessage("Payment_Unity_OnPurchaseSubmittedToWallet");
            // The C# side hands the purchase back in its own (upper camel case) form.
            Gson unity = new GsonBuilder().registerTypeAdapterFactory(GsonEnumToIntTypeAdapter.ENUM_FACTORY).create();
            Gson csharp = new GsonBuilder().registerTypeAdapterFactory(GsonEnumToIntTypeAdapter.ENUM_FACTORY)
                    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
            bridge.consume(csharp.toJson(unity.fromJson(paid, PaymentPurchase.class)));
            awaitMessage("Payment_Unity_OnConsumeSuccess");
            System.out.println("backend sessions: " + server.payments.sessions.size() + ", store consumed "
                    + (appstore == null ? store.consumed : appstore.fulfilled));
            bridge.disconnect();
            System.out.println("connected after disconnect: " + bridge.isConnected());
        } finally {
            System.clearProperty("stub.server.url");
            server.stop();
        }
    }
}
