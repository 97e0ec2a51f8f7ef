/*
 * Drives the account tab of a running game as a guest, reading its rows from the Epoxy
 * controller's models by title and calling their click listeners directly. Before every test,
 * setUp opens the game for a guest account built from a real login's sessions. It then navigates
 * the root NavHost to the account destination and waits until the view model has its offers, so
 * the rows that depend on them exist. The helpers clickAndReadPage and authStarted turn a row
 * click into the URL of the shown web page, or into the Intent that started the auth screens. The
 * world tests build that AuthActivity from the Intent to follow the flow further.
 */
package air.com.soldelin.staemme.game.account;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.epoxy.EpoxyModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Master;
import unnamed.AccountItem;

/** Account tab rows (C1) and what they open: transfer/log/cosmetics pages (C6), push settings (C7), world and market choice (C8), about (C9), a guest's registration (C10, A11). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    /**
     * All three fields are set again for every test by setUp. The account field is the
     * AccountFragment found in the game's fragment tree after navigating to the account tab.
     */
    private AppHost host;
    private GameActivity game;
    private AccountFragment account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Master.Player ann = host.player("ann");
        // A guest, so the screen also offers the registration (C10).
        ann.guest = true;
        // host.account logs the player in on world en1; only its masterSession and worldSession
        // are reused below.
        air.com.soldelin.staemme.auth.repository.Account played = host.account(ann, "en1");
        // The new Account is built with a null first argument, false and type GUEST around those
        // sessions, so the game opens as a guest even though the login came from host.account.
        game = host.openGame(new air.com.soldelin.staemme.auth.repository.Account(null, false,
                unnamed.AccountType.GUEST, played.masterSession, played.worldSession));
        // The root container holds a NavHostFragment. Navigating its controller to account_nav
        // opens the tab, and idling lets the fragment transactions run before find searches the
        // tree.
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.account_nav);
        AppHost.idle();
        account = find(game.getSupportFragmentManager(), AccountFragment.class);
        assertNotNull(account);
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        // Waits for the offers, then idles once more so the controller can rebuild its models with
        // them before rows() reads those models.
        AppHost.await(() -> vm.state.offers.getData() != null);
        AppHost.idle();
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /**
     * Builds a fresh title-to-row map from a copy of the adapter's models on each call, so it
     * reflects the latest build. LinkedHashMap keeps display order, and a duplicate title keeps
     * only its last row. Models that are not AccountItem are skipped.
     */
    private Map<String, AccountItem> rows() {
        Map<String, AccountItem> rows = new LinkedHashMap<>();
        for (EpoxyModel<?> m : ((AccountController) account.controller.getValue()).getAdapter().getCopyOfModels()) {
            if (m instanceof AccountItem) rows.put(((AccountItem) m).title, (AccountItem) m);
        }
        return rows;
    }

    /** The auth screens' start, once the world row started them (Android's record holds the game's other starts too). */
    private Intent authStarted() throws InterruptedException {
        // The one-element array lets the lambda given to await record the match, since a lambda
        // cannot assign a local variable.
        Intent[] auth = new Intent[1];
        AppHost.await(() -> {
            // Each poll drains every start recorded so far and keeps the last one whose component
            // class name ends in .AuthActivity. Drained starts that do not match cannot be read
            // again later.
            for (Intent i = shadowOf(game).getNextStartedActivity(); i != null; i = shadowOf(game).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".AuthActivity")) auth[0] = i;
            }
            return auth[0] != null;
        });
        return auth[0];
    }

    /**
     * Clicks the titled row and checks that the parent manager's primary navigation fragment is an
     * AboutWebFragment. It reads that fragment's url argument, then pops back. An unknown title
     * makes rows().get return null and throws at the click.
     */
    private String clickAndReadPage(String row) {
        rows().get(row).clickListener.onClick(null);
        AppHost.idle();
        Fragment shown = account.getParentFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof AboutWebFragment);
        String url = shown.requireArguments().getString("url");
        // Popping back puts the account tab in front again, which lets
        // transferAndLogRowsOpenTheirPages call this helper three times in a row.
        NavHostFragment.findNavController(shown).popBackStack();
        AppHost.idle();
        return url;
    }

    @Test
    public void accountScreenListsItsRows() throws Exception {
        // One row per premium feature offered by the world, once the list (built off the main thread) has the offers.
        AppHost.await(() -> rows().size() >= 10);
        // Only seven of the ten or more titles are required; the other rows are not checked here.
        Map<String, AccountItem> rows = rows();
        for (String title : new String[]{"Current world:", "Purchase Premium Points", "Transfer Points", "Points Log",
                "Feature Log", "Configure push notifications", "About"}) {
            assertTrue(title + " in " + rows.keySet(), rows.containsKey(title));
        }
        // The world row carries the current world as endText, so that text must be set.
        assertNotNull(rows.get("Current world:").endText);
    }

    @Test
    public void transferAndLogRowsOpenTheirPages() {
        assertTrue(clickAndReadPage("Transfer Points").endsWith("/game.php?screen=premium&mode=transfer"));
        assertTrue(clickAndReadPage("Points Log").endsWith("/game.php?screen=premium&mode=log"));
        // The feature log's mode value is not pinned, only that a premium mode parameter is
        // present.
        assertTrue(clickAndReadPage("Feature Log").contains("/game.php?screen=premium&mode="));
    }

    @Test
    public void pushRowOpensTheSystemNotificationSettings() {
        // The row starts its activity at once, so the next recorded Intent is read without idling.
        rows().get("Configure push notifications").clickListener.onClick(null);
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(game.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void worldRowGoesBackToTheWorldChoice() throws Exception {
        // The guest (this device's guest key) joined World 2 since its login; the row logs it in again on the way.
        Master.Player ann = host.server.master.byName("ann");
        // getOrCreateDeviceId is a suspend function, so it runs through async on the IO dispatcher
        // with the continuation c. await polls until the Deferred completes, and getCompleted then
        // returns the value without blocking.
        kotlinx.coroutines.Deferred<Object> key = kotlinx.coroutines.BuildersKt.async(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> game.accountRepository.getOrCreateDeviceId(c));
        AppHost.await(key::isCompleted);
        // The server-side player gets this device's key, so the re-login from the world row finds
        // this player, whose worlds then include en2.
        ann.deviceKey = (String) key.getCompleted();
        host.server.worlds.get("en2").join(ann);
        rows().get("Current world:").clickListener.onClick(null);
        Intent opened = authStarted();
        // The auth start carries the account as a parcelable extra, and the game finishes when it
        // leaves for the auth screens.
        assertNotNull(opened.getParcelableExtra("account"));
        assertTrue(game.isFinishing());

        // The game's start is only recorded under Robolectric, so the test builds the AuthActivity
        // from the captured Intent and takes it through setup.
        air.com.soldelin.staemme.auth.activity.AuthActivity auth =
                org.robolectric.Robolectric.buildActivity(air.com.soldelin.staemme.auth.activity.AuthActivity.class, opened).setup().get();
        AppHost.await(() -> find(auth.getSupportFragmentManager(), air.com.soldelin.staemme.auth.fragments.SelectWorldFragment.class) != null);
        air.com.soldelin.staemme.auth.fragments.SelectWorldFragment list =
                find(auth.getSupportFragmentManager(), air.com.soldelin.staemme.auth.fragments.SelectWorldFragment.class);
        // World 2 is among its current worlds; there the game opens on it.
        assertEquals(java.util.List.of("en1", "en2"), ((unnamed.AccountWorldsViewModel) list.viewModel.getValue()).lastState.worlds
                .getActive().stream().map(air.com.soldelin.staemme.model.AuthResponse.MasterSession.World::getServerName).toList());
        // Clicking the World 2 row starts the game again. The loop below drains the auth
        // activity's starts the same way authStarted drains the game's.
        AppHost.worldRow(list, "World 2").performClick();
        // Android's record holds every start (the game's permission request too); the game's is the one wanted.
        Intent[] next = new Intent[1];
        AppHost.await(() -> {
            for (Intent i = shadowOf(auth).getNextStartedActivity(); i != null; i = shadowOf(auth).getNextStartedActivity()) {
                if (i.getComponent() != null && GameActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        // The newly started game must hold a world session on en2.
        air.com.soldelin.staemme.auth.repository.Account switched = next[0].getParcelableExtra("account");
        assertEquals("en2", switched.worldSession.getWorld().getServerName());
    }

    @Test
    public void marketIsSwitchedFromTheWorldChoice() throws Exception {
        rows().get("Current world:").clickListener.onClick(null);
        Intent opened = authStarted();
        air.com.soldelin.staemme.auth.activity.AuthActivity auth = org.robolectric.Robolectric.buildActivity(
                air.com.soldelin.staemme.auth.activity.AuthActivity.class, opened).setup().get();
        FragmentManager fm = auth.getSupportFragmentManager();
        AppHost.await(() -> find(fm, air.com.soldelin.staemme.auth.fragments.SelectWorldFragment.class) != null);
        // Back from the world list to the choice of how to play, whose market header opens the market list.
        ((android.view.View) find(fm, air.com.soldelin.staemme.auth.fragments.SelectWorldFragment.class).binding.topBar.backButton).performClick();
        // Waiting until the world list is gone makes sure the back navigation has finished before
        // the strategy fragment is looked up.
        AppHost.await(() -> find(fm, air.com.soldelin.staemme.auth.fragments.SelectWorldFragment.class) == null);
        Fragment choice = find(fm, air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment.class);
        choice.requireView().findViewById(R.id.layout_welcome).performClick();
        AppHost.await(() -> find(fm, air.com.soldelin.staemme.auth.fragments.SelectMarketFragment.class) != null);
        // MarketInfo.loadAll gives every market. The last one is chosen and passed to onItemClick
        // with position 0, while the item is the list's last entry.
        java.util.List<unnamed.MarketInfo> markets = unnamed.MarketInfo.loadAll(auth);
        unnamed.MarketInfo chosen = markets.get(markets.size() - 1);
        find(fm, air.com.soldelin.staemme.auth.fragments.SelectMarketFragment.class).onItemClick(0, chosen);
        AppHost.await(() -> find(fm, air.com.soldelin.staemme.auth.fragments.SelectMarketFragment.class) == null);
        AppHost.idle();
        // The choice shows the new market, and the app now talks to that market's master server.
        assertTrue(AppHost.shows(choice.requireView(), chosen.getName()));
        // Switching the market stores its URL under key_master_api_url in the default shared
        // preferences.
        assertEquals(chosen.getUrl(), android.preference.PreferenceManager.getDefaultSharedPreferences(auth)
                .getString("key_master_api_url", null));
    }

    @Test
    public void guestRegistersFromTheAccountScreen() throws Exception {
        // Installs stubs.host.AndroidKeyStore before the registration runs, since Robolectric has
        // no AndroidKeyStore provider of its own.
        stubs.host.AndroidKeyStore.install();
        Master.Player guest = host.server.master.byName("ann");
        account.binding.btnRegister.performClick();
        AppHost.idle();
        // BuildingTextOwner is the fragment whose binding holds the registration form's fields.
        unnamed.BuildingTextOwner form = find(game.getSupportFragmentManager(), unnamed.BuildingTextOwner.class);
        assertNotNull(form);
        // The guest plays under this device's guest key.
        unnamed.AccountRepository repository = ((unnamed.RegistrationViewModel) form.viewModel.getValue()).getRepository();
        kotlinx.coroutines.Deferred<Object> key = kotlinx.coroutines.BuildersKt.async(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> repository.getOrCreateDeviceId(c));
        AppHost.await(key::isCompleted);
        // This is the same device-key step as in the world test, using the form's own repository.
        guest.deviceKey = (String) key.getCompleted();
        ((android.widget.TextView) form.binding.userNameEdit).setText("gustav");
        ((android.widget.TextView) form.binding.passwordEdit).setText("secret9");
        form.binding.emailEdit.setText("gustav@example.org");
        ((android.view.View) ((unnamed.WelcomeViewBinding) form.binding.topBar).actionThree).performClick();
        // The server clears the player's guest flag once it accepts the registration, and the name
        // and email then hold the form's values.
        AppHost.await(() -> !guest.guest);
        assertEquals("gustav", guest.name);
        assertEquals("gustav@example.org", guest.email);
        // Registered, the form slides out and the tab shows the account, no longer a guest.
        AppHost.await(() -> find(game.getSupportFragmentManager(), unnamed.BuildingTextOwner.class) == null);
        assertEquals("gustav", account.binding.tvName.getText().toString());
        assertEquals(android.view.View.GONE, account.binding.btnRegister.getVisibility());
        // The next start's login (loadAccount) signs in with the name and password.
        kotlinx.coroutines.Deferred<Object> next = kotlinx.coroutines.BuildersKt.async(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> {
                    // A NoCredentialsException here means no login was stored after registering;
                    // it surfaces as an AssertionError that keeps the cause. Otherwise the loaded
                    // master token must equal the server player's token.
                    try {
                        return repository.loadAccount(c);
                    } catch (unnamed.NoCredentialsException e) {
                        throw new AssertionError("no credentials stored", e);
                    }
                });
        AppHost.await(next::isCompleted);
        assertEquals(guest.token, ((air.com.soldelin.staemme.auth.repository.Account) next.getCompleted()).masterSession.getToken());
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        rows().get("About").clickListener.onClick(null);
        AppHost.idle();
        Fragment about = account.getParentFragmentManager().getPrimaryNavigationFragment();
        assertTrue(about instanceof AboutFragment);
        // Its legal rows open their pages, e.g. data privacy.
        for (EpoxyModel<?> m : ((AboutFragment) about).aboutController.getValue().getAdapter().getCopyOfModels()) {
            // Only the row titled Data privacy is clicked; if no row matches, the assertions that
            // follow fail.
            if (m instanceof unnamed.SettingRowModel && "Data privacy".equals(((unnamed.SettingRowModel) m).title)) {
                ((unnamed.SettingRowModel) m).clickListener.onClick(null);
            }
        }
        AppHost.idle();
        Fragment page = account.getParentFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof AboutWebFragment);
        assertEquals("Data privacy", page.requireArguments().getString("title"));
        assertTrue(page.requireArguments().getString("url").contains("/privacy"));
    }
}
