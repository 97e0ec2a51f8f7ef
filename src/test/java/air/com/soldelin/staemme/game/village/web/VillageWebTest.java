package air.com.soldelin.staemme.game.village.web;

import static org.junit.Assert.assertEquals;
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
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Master;
import unnamed.VillageState;

/** V1: the village web view loads the world's login URL, takes the page's game data after the load, routes links. */
@RunWith(RobolectricTestRunner.class)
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

    /** What the page's script answers to TribalWars.getGameData(): the game data the world's page carries. */
    private static String pageGameData(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            int start = html.indexOf("var gameData = ") + "var gameData = ".length();
            return html.substring(start, html.indexOf("; var MDS", start));
        }
    }

    /** The page at url finished loading; the test answers the app's getGameData() call with the page's data. */
    private static void pageLoaded(GameActivity game, WebView web, String url) throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        AppHost.await(() -> "TribalWars.getGameData()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(pageGameData(url));
        AppHost.await(() -> game.getVillageViewModel().getState().getGameData().getStatus() == Resource.Status.SUCCESS);
    }

    @Test
    public void loadsLoginUrlReadsGameDataAndRoutesLinks() throws Exception {
        GameActivity game = host.openGame(account);
        VillageBuildingWebFragment fragment = find(game.getSupportFragmentManager());
        assertNotNull(fragment);
        WebView web = (WebView) fragment.binding.webView;
        String loginUrl = account.worldSession.getLoginUrl();
        assertEquals(loginUrl, shadowOf(web).getLastLoadedUrl());

        // The page finished loading: the app asks the page's script for its game data.
        pageLoaded(game, web, loginUrl);
        WebViewClient client = shadowOf(web).getWebViewClient();
        VillageState data = game.getVillageViewModel().getState().getGameData().getData();
        stubs.server.GameWorld.Village village = host.server.worlds.get("en1").members.get(player.id).villages.get(0);
        assertEquals(village.name, data.currentVillage.getName());
        assertEquals(String.valueOf(village.id), data.currentVillage.getId());
        assertEquals("overview", data.screen);
        assertTrue(fragment.getWebViewModel().pageReady);

        String base = game.getBaseUrlForGameServer().getBaseUrl();
        // A plain game page is loaded in the web view itself.
        client.shouldOverrideUrlLoading(web, base + "/game.php?screen=place");
        AppHost.idle();
        assertEquals(base + "/game.php?screen=place", shadowOf(web).getLastLoadedUrl());

        // An in-game map link opens the map tab; a link leaving the game opens outside the app.
        assertTrue(client.shouldOverrideUrlLoading(web, base + "/game.php?screen=map&x=500&y=500"));
        AppHost.idle();
        androidx.navigation.fragment.NavHostFragment navHost = (androidx.navigation.fragment.NavHostFragment)
                game.getSupportFragmentManager().findFragmentById(game.getBinding().rootFragmentContainer.getId());
        // The tabs keep their state: the map tab's screen becomes the primary one.
        assertTrue(navHost.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof air.com.soldelin.staemme.game.map.MapNavFragment);

        shadowOf(game).clearNextStartedActivities();
        client.shouldOverrideUrlLoading(web, "https://example.org/rules");
        Intent external = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/rules"), external.getData());

    }

    /** V2: the top bar shows the page's resources; back goes through the web history. */
    @Test
    public void topBarShowsResourcesClockAndGoesBack() throws Exception {
        GameActivity game = host.openGame(account);
        VillageBuildingWebFragment fragment = find(game.getSupportFragmentManager());
        WebView web = (WebView) fragment.binding.webView;
        String loginUrl = account.worldSession.getLoginUrl();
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
        shadowOf(web).pushEntryToHistory(account.worldSession.getLoginUrl());
        pageLoaded(game, web, account.worldSession.getLoginUrl());
        String ranking = game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=ranking";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ranking);
        AppHost.idle();
        shadowOf(web).pushEntryToHistory(ranking);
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
}
