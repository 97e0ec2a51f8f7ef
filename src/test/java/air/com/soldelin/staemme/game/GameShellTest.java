package air.com.soldelin.staemme.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.AppStorage;

/** Game shell jobs against the stand-in world: banner queue, external links, notification permission, heartbeat, push opened. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private AppHost host;
    private Master.Player player;
    private Account account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        player = host.player("alice");
        account = host.account(player, "en1");
        // No welcome campaign in these jobs (it would queue a banner / dialog of its own).
        host.server.worlds.get("en1").join(player).campaignOpen = false;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** G3: banners queue up, each shows for 3.4 s, a tap runs its action. */
    @Test
    public void bannersShowOneAfterAnother() {
        GameActivity game = host.openGame(account);
        TextView banner = game.findViewById(R.id.notification);
        AtomicInteger tapped = new AtomicInteger();
        game.showNotification("First", ref -> { tapped.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        game.showNotification("Second", ref -> { tapped.addAndGet(10); return kotlin.Unit.INSTANCE; });
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("First", banner.getText().toString());
        banner.performClick();
        assertEquals(1, tapped.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Second", banner.getText().toString());
        banner.performClick();
        assertEquals(11, tapped.get());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(String.valueOf(banner.getText()), View.GONE, banner.getVisibility());
    }

    /** G5: a link leaving the game opens a custom tab; a page for the in-app browser opens the web fragment. */
    @Test
    public void externalLinksOpenCustomTabOrWebFragment() {
        GameActivity game = host.openGame(account);
        shadowOf(game).clearNextStartedActivities();
        game.openCustomTab("https://example.org/forum");
        Intent tab = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.org/forum"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        game.openWebFragment(host.server.baseUrl() + "/page/help");
        AppHost.idle();
        androidx.fragment.app.Fragment web = game.getSupportFragmentManager().findFragmentByTag("web_fragment");
        assertTrue(String.valueOf(web), web instanceof air.com.soldelin.staemme.game.account.AboutWebFragment);
        assertEquals(host.server.baseUrl() + "/page/help", web.requireArguments().getString("url"));
    }

    /** G6: with a rationale due, the app explains first and asks for the permission on "Yes". */
    @Test
    public void notificationPermissionAskedAfterRationale() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS", true);
        GameActivity game = host.openGame(account);
        androidx.appcompat.app.AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof androidx.appcompat.app.AlertDialog) dialog = (androidx.appcompat.app.AlertDialog) shown;
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(game).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1000, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    /** G7: the heartbeat's counters become badges, its premium values are stored, and it repeats after 60 s. */
    @Test
    public void heartbeatEveryMinuteUpdatesBadgesAndPremium() throws Exception {
        GameWorld world = host.server.worlds.get("en1");
        GameActivity game = host.openGame(account);
        BottomNavigationView tabs = game.findViewById(R.id.bottom_navigation);
        // The world greets a new member with one unread mail and two unread reports (founding, the world's opening event).
        AppHost.await(() -> tabs.getBadge(R.id.menu_nav) != null && tabs.getBadge(R.id.menu_nav).getNumber() == 3);
        AppStorage storage = game.getAppStorage();
        String expected = String.valueOf(world.members.get(player.id).premiumPoints);
        AppHost.await(() -> expected.equals(stored(storage, AppStorage.Companion.getPremiumPointsKey())));

        world.members.get(player.id).mails.get(0).read = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppHost.await(() -> tabs.getBadge(R.id.menu_nav).getNumber() == 2);
    }

    private static Object stored(AppStorage storage, androidx.datastore.preferences.core.Preferences.Key<?> key) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> storage.getTypedValue(key, cont));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** G4: game links from the village page open the native barracks screen and (premium use) the account tab. */
    @Test
    public void gameLinksOpenNativeScreensAndAccountTab() {
        GameActivity game = host.openGame(account);
        String base = game.getBaseUrlForGameServer().getBaseUrl();
        game.getWebViewModel().handleUrl(base + "/game.php?screen=barracks");
        AppHost.idle();
        air.com.soldelin.staemme.game.village.GameVM.Status2 status = game.getVillageViewModel().getStatusLive().getValue();
        assertTrue(String.valueOf(status), status instanceof air.com.soldelin.staemme.game.village.GameVM.Status2.NativeScreen);
        unnamed.NativeVillageFragment.ScreenArgs screen = ((air.com.soldelin.staemme.game.village.GameVM.Status2.NativeScreen) status).getScreen();
        assertEquals("BARRACKS", ((unnamed.NativeVillageFragment.ScreenArgs.RecruitmentArgs) screen).buildingType.name());
        // The headquarters link right after it replaces the barracks screen (the closed barracks does not close it).
        game.getWebViewModel().handleUrl(base + "/game.php?screen=main");
        AppHost.idle();
        status = game.getVillageViewModel().getStatusLive().getValue();
        assertTrue(String.valueOf(status), status instanceof air.com.soldelin.staemme.game.village.GameVM.Status2.NativeScreen);
        assertTrue(AppHost.find(game.getSupportFragmentManager(), unnamed.NativeVillageFragment.class).screenArgs
                instanceof unnamed.NativeVillageFragment.ScreenArgs.OverviewArgs);

        game.getWebViewModel().handleUrl(base + "/game.php?screen=premium&mode=use");
        AppHost.idle();
        androidx.navigation.fragment.NavHostFragment navHost = (androidx.navigation.fragment.NavHostFragment)
                game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof air.com.soldelin.staemme.game.account.AccountNavFragment);
    }

    /** S3 opened: a push for this player and world opens its game page in the village web view. */
    @Test
    public void pushIntentOpensItsGamePage() throws Exception {
        GameActivity game = host.openGame(account);
        Intent push = new Intent().putExtra("world_id", "en1").putExtra("ig", "{\"game_player_id\":\"" + player.id + "\"}")
                .putExtra("screen", "report").putExtra("village", "12");
        game.handlePushIntent(push);
        // game.php?screen=report is a link the app opens natively: the reports slide in (tag "reports").
        AppHost.await(() -> game.isFinishing() || game.getSupportFragmentManager().findFragmentByTag("reports")
                instanceof air.com.soldelin.staemme.game.reports.ReportsNavFragment);
        assertFalse("the game ended", game.isFinishing());
    }
}
