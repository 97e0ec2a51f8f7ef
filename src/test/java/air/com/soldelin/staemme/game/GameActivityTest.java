/*
 * Checks GameActivity under Robolectric with no reachable world server. Launched without an
 * account or world session, it must finish at once. Launched with a built account, the tests check
 * its bottom tabs, nested navigation hosts, overlay container, Back handling and badge counts.
 * Each test builds the activity through an ActivityController and, on success, ends by pausing,
 * stopping and destroying it. After every action the main looper is idled so fragment transactions
 * and navigation have run before the assertions. Default qualifiers stand for a phone, and one
 * test sets tablet qualifiers, where mail and reports get tabs of their own.
 */
package air.com.soldelin.staemme.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.model.AuthResponse;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import unnamed.AccountType;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game screen starts (DI, bottom tabs, nav graph) without a session: only game and account tabs are usable. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** The game started with an account whose world no server answers (the shell alone). */
    private static ActivityController<GameActivity> startGame() {
        // The session and world URLs point at a loopback address where the test starts no server,
        // so only the screen shell comes up.
        AuthResponse.WorldSession session = new AuthResponse.WorldSession("sid-1", "http://127.0.0.1:9/login", "en",
                new AuthResponse.WorldSession.World("en1", "World 1", "http://127.0.0.1:9/", false), false, false);
        // The last argument is the world session, which the tests without a world leave null.
        Account account = new Account("a@b.c", true, AccountType.DEFAULT, null, session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("account", account);
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    @Test
    public void withoutAccountGoesToSplash() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        // Without an account the game screen hands over to the splash screen.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void accountWithoutWorldGoesToSplash() {
        Account account = new Account("a@b.c", true, AccountType.DEFAULT, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("account", account);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // An account without a world session hands over to the splash screen instead of crashing.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void gameScreenStartsWithAccount() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        assertNotNull(tabs);
        assertTrue(tabs.getMenu().findItem(R.id.game_nav).isChecked());
        // Every tab's screen is injected and shown (KeepStateNavigator keeps the earlier ones).
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                activity.getSupportFragmentManager().findFragmentById(activity.getBinding().rootFragmentContainer.getId());
        // The order ends on game_nav, the tab shown at start, so the loop leaves the screen as it
        // found it.
        int[] tabIds = {R.id.map_nav, R.id.quests_nav, R.id.menu_nav, R.id.account_nav, R.id.mail_nav, R.id.reports_nav, R.id.game_nav};
        for (int id : tabIds) {
            host.getNavController().navigate(id);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            androidx.fragment.app.Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertNotNull(shown);
            // The fragment's tag holds the destination id as decimal text; comparing entry names
            // gives a readable failure instead of raw integers.
            assertEquals(activity.getResources().getResourceEntryName(id), activity.getResources().getResourceEntryName(Integer.parseInt(shown.getTag())));
            // Being resumed shows that the screen is the live one, not merely added.
            assertTrue(shown.isResumed());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void gameActionsOpenReportsAndMailScreens() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        android.os.Looper main = android.os.Looper.getMainLooper();

        // Phones: reports slide in over the tabs (tag "reports"), a new mail opens the write screen.
        activity.onGameAction(new GameCallbacks.GameAction.ReportsAction("12", null));
        org.robolectric.Shadows.shadowOf(main).idle();
        // Reports are looked up by tag in the activity's own manager, not the tab host's, because
        // they lie over the tabs.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("reports")
                instanceof air.com.soldelin.staemme.game.reports.ReportsNavFragment);

        activity.onGameAction(new GameCallbacks.GameAction.NewMailAction("Bob"));
        org.robolectric.Shadows.shadowOf(main).idle();
        // On phones the write screen goes into fullscreen_container, the same container the other
        // overlays use.
        androidx.fragment.app.Fragment write = activity.getSupportFragmentManager().findFragmentById(R.id.fullscreen_container);
        assertTrue(String.valueOf(write), write instanceof air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment);
        controller.pause().stop().destroy();
    }

    @Test
    public void heartbeatCountsBecomeTabBadges() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // The quests tab stays hidden until a count arrives.
        assertTrue(!tabs.getMenu().findItem(R.id.quests_nav).isVisible());

        unnamed.NotificationCounts counts = new unnamed.NotificationCounts();
        counts.messages = 2;
        counts.reports = 3;
        counts.friendRequests = 1;
        counts.tribeInvitations = 1;
        counts.forumPosts = 4;
        counts.quests = 5;
        // updateBadges is called directly in place of a heartbeat from the server.
        activity.updateBadges(counts);
        // Phones: mails and reports count on the menu tab.
        assertEquals(11, tabs.getBadge(R.id.menu_nav).getNumber());
        // Quests count on their own tab, which a positive count makes visible.
        assertEquals(5, tabs.getBadge(R.id.quests_nav).getNumber());
        assertTrue(tabs.getMenu().findItem(R.id.quests_nav).isVisible());
        controller.pause().stop().destroy();
    }

    @Test
    public void showOverviewOpensAccountTabStore() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        // One action has two effects checked below: the tab host switches to the account tab, and
        // the store opens over the tabs.
        activity.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.navigation.fragment.NavHostFragment host = (androidx.navigation.fragment.NavHostFragment)
                activity.getSupportFragmentManager().findFragmentById(activity.getBinding().rootFragmentContainer.getId());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof air.com.soldelin.staemme.game.account.AccountNavFragment);
        // Phones: the store slides in over the tabs.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("store") instanceof unnamed.StoreFragment);
        controller.pause().stop().destroy();
    }

    /** G1: tapping the tab that is shown again returns its nested screens to the tab's start. */
    @Test
    public void reselectingTabPopsToItsStart() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        android.os.Looper main = android.os.Looper.getMainLooper();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.account_nav);
        org.robolectric.Shadows.shadowOf(main).idle();
        // The account tab's inner host is found in two steps: first the AccountNavFragment among
        // the activity's fragments, then the NavHostFragment among its children.
        androidx.navigation.fragment.NavHostFragment accountHost = air.com.soldelin.staemme.AppHost.find(
                air.com.soldelin.staemme.AppHost.find(activity.getSupportFragmentManager(),
                        air.com.soldelin.staemme.game.account.AccountNavFragment.class).getChildFragmentManager(),
                androidx.navigation.fragment.NavHostFragment.class);
        // Moves one step into the account tab so that reselecting has something to pop.
        accountHost.getNavController().navigate(R.id.action_accountFragment_to_aboutFragment);
        org.robolectric.Shadows.shadowOf(main).idle();
        assertEquals(R.id.aboutFragment, accountHost.getNavController().getCurrentDestination().getId());

        // Selecting the tab already shown is a reselection, which pops the account tab's stack
        // back to accountFragment.
        tabs.setSelectedItemId(R.id.account_nav);
        org.robolectric.Shadows.shadowOf(main).idle();
        assertEquals(R.id.accountFragment, accountHost.getNavController().getCurrentDestination().getId());
        controller.pause().stop().destroy();
    }

    /** G1: after navigation from code the bar highlights the tab shown, so tapping Game opens the game; Back shows the tab before. */
    @Test
    public void barFollowsShownTabAndBackReturnsToTheTabBefore() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // MapAction switches tabs from code, and the bar must follow even though no tab was
        // tapped.
        activity.onGameAction(new GameCallbacks.GameAction.MapAction(null));
        AppHost.idle();
        assertTrue(tabs.getMenu().findItem(R.id.map_nav).isChecked());
        assertTrue(shownTab(activity) instanceof air.com.soldelin.staemme.game.map.MapNavFragment);
        tabs.setSelectedItemId(R.id.game_nav);
        AppHost.idle();
        assertTrue(shownTab(activity) instanceof air.com.soldelin.staemme.game.village.GameNavFragment);

        // After BackAction the account tab is checked; the two Back presses below then walk the
        // tab history from game back to map.
        activity.onGameAction(GameCallbacks.GameAction.BackAction.instance);
        AppHost.idle();
        assertTrue(tabs.getMenu().findItem(R.id.account_nav).isChecked());
        back(activity);
        assertTrue(shownTab(activity) instanceof air.com.soldelin.staemme.game.village.GameNavFragment);
        assertTrue(tabs.getMenu().findItem(R.id.game_nav).isChecked());
        back(activity);
        assertTrue(shownTab(activity) instanceof air.com.soldelin.staemme.game.map.MapNavFragment);
        // Back on the first tab shown, the activity is still running.
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** G5/C6/C9: Back closes each screen shown over the tabs and returns from an account page, never closing the game. */
    @Test
    public void backClosesOverlaysAndAccountPages() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.account_nav);
        AppHost.idle();
        androidx.navigation.NavController account = AppHost.find(AppHost.find(fm,
                air.com.soldelin.staemme.game.account.AccountNavFragment.class).getChildFragmentManager(),
                androidx.navigation.fragment.NavHostFragment.class).getNavController();
        account.navigate(R.id.action_accountFragment_to_aboutFragment);
        AppHost.idle();
        // Back inside the account tab pops the about page without leaving the tab.
        back(activity);
        assertEquals(R.id.accountFragment, account.getCurrentDestination().getId());

        // The in-app web page, the store, the write-mail screen and the mail screens (phones) slide in over the tabs.
        activity.openWebFragment("http://127.0.0.1:9/help");
        AppHost.idle();
        assertNotNull(fm.findFragmentById(R.id.fullscreen_container));
        back(activity);
        assertNull(fm.findFragmentById(R.id.fullscreen_container));
        // Each action opens a screen in the same container, and one Back press must remove it, so
        // every round starts with the container empty.
        GameCallbacks.GameAction[] overlays = {GameCallbacks.GameAction.ShowOverviewAction.instance,
                new GameCallbacks.GameAction.NewMailAction("Bob"), GameCallbacks.GameAction.OpenOutboxAction.instance};
        for (GameCallbacks.GameAction action : overlays) {
            activity.onGameAction(action);
            AppHost.idle();
            assertNotNull(action.toString(), fm.findFragmentById(R.id.fullscreen_container));
            back(activity);
            assertNull(action.toString(), fm.findFragmentById(R.id.fullscreen_container));
        }
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** G1/G2 on a tablet: seven tabs, mail and reports with badges of their own. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletHasMailAndReportsTabsWithBadges() {
        ActivityController<GameActivity> controller = startGame();
        GameActivity activity = controller.get();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // All seven tabs, mail and reports among them, are in the bar.
        assertEquals(7, tabs.getMenu().size());
        unnamed.NotificationCounts counts = new unnamed.NotificationCounts();
        counts.messages = 2;
        counts.reports = 3;
        counts.forumPosts = 4;
        activity.updateBadges(counts);
        assertEquals(2, tabs.getBadge(R.id.mail_nav).getNumber());
        assertEquals(3, tabs.getBadge(R.id.reports_nav).getNumber());
        // Here the menu badge counts only forum posts, 4, since messages and reports show on their
        // own tabs.
        assertEquals(4, tabs.getBadge(R.id.menu_nav).getNumber());
        controller.pause().stop().destroy();
    }

    /**
     * The root container holds the tab NavHostFragment, and its primary navigation fragment is the
     * tab screen shown.
     */
    private static androidx.fragment.app.Fragment shownTab(GameActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(activity.getBinding().rootFragmentContainer.getId())
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Goes through the back dispatcher so registered callbacks handle the press as a system Back
     * would, then idles so the resulting transactions finish.
     */
    private static void back(GameActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
    }
}
