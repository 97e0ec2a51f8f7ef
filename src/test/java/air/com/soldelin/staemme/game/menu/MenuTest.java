/*
 * Robolectric tests for the game's menu tab, run against the host's stub server. setUp takes the
 * world login answer for one player, writes it to JSON and parses it back into a world session,
 * then builds an account from it and opens the game activity. openMenuTab navigates to the menu
 * and waits until its data has loaded. page() starts recording the URLs the game's web view is
 * told to load. Each test clicks a hand-built MenuItem and polls opened() until the expected link
 * appears, and tearDown stops the host after every test.
 */
package air.com.soldelin.staemme.game.menu;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.village.web.VillageWebViewModel;
import air.com.soldelin.staemme.model.AuthResponse;
import air.com.soldelin.staemme.utils.Resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Json;
import stubs.server.Master;
import unnamed.AccountType;
import unnamed.MenuItem;
import unnamed.MenuPageFragment;

/** Menu tab: items from the world login's menu data (N1); clicks open game screens, help/forum and support links (N2). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Fixture state rebuilt before every test; the account is kept so a test can store its master
     * session token later.
     */
    private AppHost host;
    private Master.Player ann;
    private GameActivity game;
    private Account account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ann = host.player("ann");
        // The world login's answer, read as the app reads it (the menu and its order are stored on the way).
        AuthResponse.WorldSession session = new com.google.gson.Gson().fromJson(
                Json.write(host.server.worlds.get("en1").login(ann)), AuthResponse.WorldSession.class);
        // The master session is filled from the stub player's own fields and paired with the
        // parsed world session; the type is DEFAULT, not the GUEST type used for guests.
        account = new Account(ann.email, false, AccountType.DEFAULT,
                new AuthResponse.MasterSession(ann.id, ann.token, ann.name, ann.locale, false), session);
        game = host.openGame(account);
    }

    @After
    public void tearDown() {
        host.stop();
    }


    private MenuNavFragment openMenuTab() throws Exception {
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        // Navigation commits only when the main looper runs, so idle() must come before the
        // fragment can be found.
        nav.getNavController().navigate(R.id.menu_nav);
        AppHost.idle();
        MenuNavFragment menu = find(game.getSupportFragmentManager(), MenuNavFragment.class);
        assertNotNull(menu);
        MenuViewModel vm = (MenuViewModel) menu.menuViewModelProvider.getValue();
        // The menu loads asynchronously; callers read getData(), so they must not run before the
        // status is SUCCESS.
        AppHost.await(() -> vm.state.menuData.getStatus() == Resource.Status.SUCCESS);
        return menu;
    }

    @Test
    public void menuShowsTheWorldLoginsItems() throws Exception {
        MenuNavFragment menu = openMenuTab();
        MenuViewModel vm = (MenuViewModel) menu.menuViewModelProvider.getValue();
        // Compared as a list, so both the ten keys and their order from the world login must
        // match; the prepared adapter items below must also number ten.
        assertEquals(Arrays.asList("overview_villages", "incomings", "ranking", "ally", "settings", "mail", "report", "help",
                "community_forum", "support"), new ArrayList<>(vm.state.menuData.getData().keySet()));
        assertEquals("Tribe", vm.state.menuData.getData().get("ally").getName());
        assertEquals(10, menu.menuDataPreparer.menuItems.size());
    }

    /**
     * URLs from LoadUrl effects, reset by page(); page() must run before opened() is polled.
     */
    private List<String> opened;

    /** What the game opens: pages loaded in its web view, or outside links started as activities. */
    private boolean opened(String part) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each poll sees
        // only the next started activity and a link checked once is not seen again.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(game).getNextStartedActivity();
        return opened.stream().anyMatch(u -> u.contains(part)) || (next != null && String.valueOf(next.getData()).contains(part));
    }

    private MenuPageFragment page(MenuNavFragment menu) {
        MenuPageFragment page = find(menu.getChildFragmentManager(), MenuPageFragment.class);
        assertNotNull(page);
        opened = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every LoadUrl for the rest of the test is
        // recorded.
        game.getWebViewModel().mutableEffects.observeForever(e -> {
            if (e instanceof VillageWebViewModel.WebEffect.LoadUrl) opened.add(((VillageWebViewModel.WebEffect.LoadUrl) e).url);
        });
        return page;
    }

    @Test
    public void menuGameScreenOpensInTheGame() throws Exception {
        MenuPageFragment page = page(openMenuTab());
        // The item is built by hand with the ranking key; the wait passes once a loaded game URL
        // names that screen.
        page.onItemClick(2, new MenuItem("ranking", "Ranking", "ranking", 0, false, "2"));
        AppHost.await(() -> opened("game.php?screen=ranking"));
    }

    /** N2: help and forum open the master's localized links for the player's master token; support the world's ticket page. */
    @Test
    public void helpForumAndSupportOpenTheirLinks() throws Exception {
        MenuPageFragment page = page(openMenuTab());
        // The master token, stored the way the app's login stores it (a coroutine the test does not block on).
        kotlinx.coroutines.Job saved = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> game.getAccountRepository().saveSessionToken(account, cont));
        AppHost.await(saved::isCompleted);
        page.onItemClick(0, new MenuItem("help", "Help", "help", 0, false, "0"));
        // Help and forum are matched by path and the player's locale, support by path and the
        // player's id.
        AppHost.await(() -> opened("/page/help?locale=" + ann.locale));
        page.onItemClick(1, new MenuItem("community_forum", "Forum", "community_forum", 0, false, "1"));
        AppHost.await(() -> opened("/page/forum?locale=" + ann.locale));
        page.onItemClick(2, new MenuItem("support", "Support", "support", 0, false, "2"));
        AppHost.await(() -> opened("/page/support?player=" + ann.id));
    }
}
