package air.com.soldelin.staemme.game.village.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.utils.Resource;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.host.AndroidWebView;
import stubs.server.Master;
import unnamed.VillageState;

/** V1: the village web view loads the world's login URL, takes the page's game data after the load, routes links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidWebView.class)
public class VillageWebTest {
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

    private static VillageBuildingWebFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof VillageBuildingWebFragment) return (VillageBuildingWebFragment) f;
            VillageBuildingWebFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The page at url finished loading in the web view and the app has read its game data from the page's script. */
    private static void pageLoaded(GameActivity game, WebView web, String url) throws Exception {
        AppHost.await(() -> url.equals(game.getWebViewModel().url)
                && game.getVillageViewModel().getState().getGameData().getStatus() == Resource.Status.SUCCESS);
    }

    /** The overview that the world's login URL leads to, as the app loads it. */
    private static String overview(GameActivity game) {
        return game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=overview&native";
    }

    @Test
    public void loadsLoginUrlReadsGameDataAndRoutesLinks() throws Exception {
        GameActivity game = host.openGame(account);
        VillageBuildingWebFragment fragment = find(game.getSupportFragmentManager());
        assertNotNull(fragment);
        WebView web = (WebView) fragment.binding.webView;
        String loginUrl = overview(game);
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());

        // The page finished loading: the app asks the page's script for its game data.
        pageLoaded(game, web, loginUrl);
        VillageState data = game.getVillageViewModel().getState().getGameData().getData();
        stubs.server.GameWorld.Village village = host.server.worlds.get("en1").members.get(player.id).villages.get(0);
        assertEquals(village.name, data.currentVillage.getName());
        assertEquals(String.valueOf(village.id), data.currentVillage.getId());
        assertEquals("overview", data.screen);
        assertTrue(fragment.getWebViewModel().pageReady);

        String base = game.getBaseUrlForGameServer().getBaseUrl();
        // A plain game page is loaded in the web view itself.
        AndroidWebView.link(web, "game.php?screen=place");
        AppHost.idle();
        assertEquals(base + "/game.php?screen=place", shadowOf(web).getLastLoadedUrl());

        // An in-game map link opens the map tab; a link leaving the game opens outside the app.
        assertTrue(AndroidWebView.link(web, "game.php?screen=map&x=500&y=500"));
        AppHost.idle();
        androidx.navigation.fragment.NavHostFragment navHost = (androidx.navigation.fragment.NavHostFragment)
                game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        // The tabs keep their state: the map tab's screen becomes the primary one.
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof air.com.soldelin.staemme.game.map.MapNavFragment);

        shadowOf(game).clearNextStartedActivities();
        AndroidWebView.link(web, "https://example.org/rules");
        Intent external = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/rules"), external.getData());

    }

    /** V2: the top bar shows the page's resources; back goes through the web history. */
    @Test
    public void topBarShowsResourcesClockAndGoesBack() throws Exception {
        GameActivity game = host.openGame(account);
        VillageBuildingWebFragment fragment = find(game.getSupportFragmentManager());
        WebView web = (WebView) fragment.binding.webView;
        String loginUrl = overview(game);
        pageLoaded(game, web, loginUrl);
        AppHost.idle();
        VillageState data = game.getVillageViewModel().getState().getGameData().getData();
        TextView wood = game.findViewById(R.id.tv_wood);
        TextView iron = game.findViewById(R.id.tv_iron);
        assertEquals(String.valueOf(data.resources.getWood()), wood.getText().toString().replaceAll("\\D", ""));
        assertEquals(String.valueOf(data.resources.getIron()), iron.getText().toString().replaceAll("\\D", ""));

        // A second page with history behind it: the back button shows and steps back in the page.
        String place = game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=place";
        shadowOf(web).setCanGoBack(true);
        web.loadUrl(place);
        pageLoaded(game, web, place);
        AppHost.idle();
        View back = game.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        AppHost.idle();
        assertEquals("history.back()", shadowOf(web).getLastEvaluatedJavascript());
    }

    /** V1: a page loaded from the village stays; its game data does not send the web view back to the page before. */
    @Test
    public void aLoadedPageStays() throws Exception {
        GameActivity game = host.openGame(account);
        WebView web = (WebView) find(game.getSupportFragmentManager()).binding.webView;
        pageLoaded(game, web, overview(game));
        String ranking = game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=ranking";
        AndroidWebView.link(web, "game.php?screen=ranking");
        pageLoaded(game, web, ranking);
        AppHost.idle();
        assertEquals(1, web.copyBackForwardList().getCurrentIndex());
        assertEquals(ranking, web.copyBackForwardList().getCurrentItem().getUrl());
        assertEquals(0, shadowOf(web).getGoBackInvocations());
    }

    /** V2: the heartbeat's server time sets the top bar's clock, which then ticks in the world's time zone. */
    @Test
    public void heartbeatServerTimeSetsTopBarClock() throws Exception {
        String zone = host.server.worlds.get("en1").timeZone;
        GameActivity game = host.openGame(account);
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(game);
        AppHost.await(() -> zone.equals(prefs.getString("server_timezone", null)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of(zone));
        String clock = ((TextView) game.findViewById(R.id.tv_server_time)).getText().toString();
        assertTrue(clock, clock.startsWith("Server time: ") && clock.endsWith(String.format(" %d-%02d-%02d", now.getYear(), now.getMonthValue(), now.getDayOfMonth()))
                && clock.contains(String.format(" %02d:", now.getHour())));
    }

    /** G1: the page's village becomes the current village: the header names it and every tab is usable. */
    @Test
    public void pageVillageBecomesCurrentAndEnablesTabs() throws Exception {
        GameActivity game = host.openGame(account);
        BottomNavigationView tabs = game.findViewById(R.id.bottom_navigation);
        assertFalse(tabs.getMenu().findItem(R.id.map_nav).isEnabled());
        WebView web = (WebView) find(game.getSupportFragmentManager()).binding.webView;
        pageLoaded(game, web, overview(game));
        stubs.server.GameWorld.Village village = host.server.worlds.get("en1").members.get(player.id).villages.get(0);
        AppHost.await(() -> game.getVillageViewModel().getState().getCurrentVillage().getData() != null);
        assertEquals(String.valueOf(village.id), game.getVillageViewModel().getState().getCurrentVillage().getData().getVillage().getId());
        assertTrue(tabs.getMenu().findItem(R.id.map_nav).isEnabled());
        assertTrue(tabs.getMenu().findItem(R.id.menu_nav).isEnabled());
        AppHost.await(() -> ((TextView) game.findViewById(R.id.tv_current_village)).getText().toString().startsWith(village.name + " ("));
    }

    /** V1: the village page is still there after another tab and after a rotation (the activity stays). */
    @Test
    public void pageStaysAfterTabChangeAndRotation() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("account", account)).setup();
        GameActivity game = controller.get();
        AppHost.idle();
        WebView web = (WebView) find(game.getSupportFragmentManager()).binding.webView;
        String loginUrl = overview(game);
        pageLoaded(game, web, loginUrl);
        BottomNavigationView tabs = game.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.account_nav);
        AppHost.idle();
        tabs.setSelectedItemId(R.id.game_nav);
        AppHost.idle();
        WebView shown = (WebView) find(game.getSupportFragmentManager()).binding.webView;
        assertEquals(loginUrl, shadowOf(shown).getLastLoadedUrl());

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        AppHost.idle();
        assertSame(game, controller.get());
        shown = (WebView) find(game.getSupportFragmentManager()).binding.webView;
        assertEquals(loginUrl, shadowOf(shown).getLastLoadedUrl());
        assertTrue(tabs.getMenu().findItem(R.id.game_nav).isChecked());
    }
}
