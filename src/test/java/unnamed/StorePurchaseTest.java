/*
 * Runs a shop purchase through the full game UI. openGame logs a player into world en1 on the stub
 * server and starts GameActivity with that account, whose payment service connects to the Play
 * Store stub. openShop goes to the account tab's store and waits for the shop page. The tests call
 * the page's purchase bridge as the page script would, then watch the Play Store stub, the backend
 * sessions and the JavaScript the app evaluates. openGame must run before openShop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AccountNavFragment;
import air.com.soldelin.staemme.model.AuthResponse;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.AndroidWebView;
import stubs.host.PlayStore;
import stubs.server.GameWorld;
import stubs.server.Master;
import stubs.server.PaymentBackend;
import stubs.server.StubServer;

/** C5: the shop page hands a purchase to the app; the payment service opens the Play Store, which answers unpaid. P6 in the game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidWebView.class)
public class StorePurchaseTest {
    private StubServer server;
    private PlayStore store;
    private GameActivity game;

    @After
    public void tearDown() {
        System.clearProperty("stub.server.url");
        server.stop();
    }

    /** A player's game on en1, with the Play Store on the device. */
    @SuppressWarnings("unchecked")
    private void openGame() throws Exception {
        // Each test starts its own server here, and tearDown stops it.
        server = StubServer.start(0);
        System.setProperty("stub.server.url", server.baseUrl());
        store = PlayStore.install();
        GameApp.instance.getPreferences().setMarket("en", "English");
        // On a device FirebaseInitProvider does this; Robolectric starts no content provider.
        com.google.firebase.FirebaseApp.initializeApp(GameApp.instance);
        // A master player, then a world session on en1; its sid, login URL and world data fill the
        // account handed to the activity.
        Master.Player player = server.master.addPlayer("buyer", "secret", "buyer@example.net");
        Map<String, Object> session = server.worlds.get("en1").login(player);
        Map<String, Object> world = (Map<String, Object>) session.get("world");
        Account account = new Account(player.email, false, AccountType.DEFAULT,
                new AuthResponse.MasterSession(player.id, player.token, player.name, player.locale, false),
                new AuthResponse.WorldSession((String) session.get("sid"), (String) session.get("login_url"), player.locale,
                        new AuthResponse.WorldSession.World("en1", (String) world.get("name"), (String) world.get("url"), false), false, false));
        // The activity reads the account from the "account" intent extra.
        game = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("account", account)).setup().get();
        // The game's payment service connects to the store when the game starts.
        store.await(() -> game.paymentService.isConnected());
    }

    /** The shop, once its page has loaded. */
    private StoreFragment openShop() {
        // The account tab's "buy points" (AccountMarketClickListener): AccountNavFragment.showStore().
        game.onGameAction(GameCallbacks.GameAction.BackAction.instance);
        // Idling the main looper applies the back action's fragment changes before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment tabs = null;
        // The last NavHostFragment found holds the tabs; if there is none, tabs stays null and the
        // next line throws.
        for (Fragment f : game.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) tabs = (NavHostFragment) f;
        }
        AccountNavFragment accountTab = (AccountNavFragment) tabs.getChildFragmentManager().getPrimaryNavigationFragment();
        accountTab.showStore();
        // Idle again so the store fragment is added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        StoreFragment shop = (StoreFragment) game.getSupportFragmentManager().findFragmentByTag("store");
        WebView web = shop.binding.webview;
        // The page loads asynchronously, so the last URL is polled before its path is checked.
        store.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/game.php?screen=shop&version=3"));
        return shop;
    }

    private static String offer() throws Exception {
        // The offer the shop page passes to purchase: product premium_100, 100 premium, signature
        // "s" and an empty JSON payload.
        return new JSONObject().put("id", "premium_100").put("signature", "s").put("featureMainType", "premium")
                .put("featureSubType", "points").put("premiumAmount", 100).put("developerPayload", "{}").toString();
    }

    @Test
    public void shopPurchaseIsCancelledByTheStoreAndTheShopStopsLoading() throws Exception {
        openGame();
        StoreFragment shop = openShop();
        WebView web = shop.binding.webview;
        PaymentViewModel vm = (PaymentViewModel) shop.purchaseViewModelLazy.getValue();
        // Products must be loaded through the bridge before purchase can use them.
        AndroidWebView.call(web, StorePurchaseBridge.NAME, "requestProducts", "[\"premium_100\"]");
        store.await(() -> vm.state.products.getData() != null);
        AndroidWebView.call(web, StorePurchaseBridge.NAME, "purchase", offer());
        // The app's last script tells the page to stop loading, which marks the end of the
        // purchase.
        store.await(() -> "Cashshop.setLoading(false);".equals(shadowOf(web).getLastEvaluatedJavascript()));

        // One buy request and nothing owned, because the store stub cancels by default.
        assertEquals(1, store.buyRequests.size());
        assertTrue(store.owned.isEmpty());
        // The only backend session; its status turns to cancel asynchronously, so it is polled.
        PaymentBackend.Session booked = server.payments.sessions.values().iterator().next();
        assertEquals("premium_100", booked.request.get("productId"));
        store.await(() -> booked.status.equals("cancel"));
        // After the cancel the view model is back to showing content.
        assertTrue(vm.state.uiState instanceof PaymentViewModel.UiState.Content);
    }

    /**
     * P6: a purchase left pending in the shop and paid while the game's store client was disconnected (the shop closed)
     * is continued when the client connects again: each connection starts the game session's pending purchases request.
     */
    @Test
    public void purchasePaidWhileTheShopWasClosedIsContinuedOnTheNextConnection() throws Exception {
        openGame();
        StoreFragment shop = openShop();
        PaymentViewModel vm = (PaymentViewModel) shop.purchaseViewModelLazy.getValue();
        AndroidWebView.call(shop.binding.webview, StorePurchaseBridge.NAME, "requestProducts", "[\"premium_100\"]");
        store.await(() -> vm.state.products.getData() != null);
        // pendNext leaves the next purchase pending, so it is owned on the store without payment.
        store.pendNext();
        AndroidWebView.call(shop.binding.webview, StorePurchaseBridge.NAME, "purchase", offer());
        store.await(() -> !store.owned.isEmpty());
        // The purchase's token is used to complete it later and to check its consume.
        String token = store.owned.keySet().iterator().next();
        // Going back closes the shop, and the service is polled until it reports disconnected.
        shop.backPressedCallback.handleOnBackPressed();
        store.await(() -> !game.paymentService.isConnected());
        // The payment arrives while the service is disconnected.
        store.completePending(token);

        // Reopening the shop is what reconnects here; the test then waits for this token's consume
        // and one backend receipt.
        openShop();
        store.await(() -> store.consumed.contains(token));
        assertEquals(1, server.payments.sessions.values().iterator().next().receipts.size());
    }
}
