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
import unnamed.MenuItemModel;

/** Account tab rows (C1) and what they open: transfer/log/cosmetics pages (C6), push settings (C7), world choice (C8), about (C9). */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    private AppHost host;
    private GameActivity game;
    private AccountFragment account;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Master.Player ann = host.player("ann");
        game = host.openGame(host.account(ann, "en1"));
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.account_nav);
        AppHost.idle();
        account = find(game.getSupportFragmentManager(), AccountFragment.class);
        assertNotNull(account);
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        AppHost.await(() -> vm.state.offers.getData() != null);
        AppHost.idle();
    }

    @After
    public void tearDown() {
        host.stop();
    }


    private Map<String, MenuItemModel> rows() {
        Map<String, MenuItemModel> rows = new LinkedHashMap<>();
        for (EpoxyModel<?> m : ((AccountController) account.controller.getValue()).getAdapter().getCopyOfModels()) {
            if (m instanceof MenuItemModel) rows.put(((MenuItemModel) m).title, (MenuItemModel) m);
        }
        return rows;
    }

    private String clickAndReadPage(String row) {
        rows().get(row).clickListener.onClick(null);
        AppHost.idle();
        Fragment shown = account.getParentFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(shown), shown instanceof AboutWebFragment);
        String url = shown.requireArguments().getString("url");
        NavHostFragment.findNavController(shown).popBackStack();
        AppHost.idle();
        return url;
    }

    @Test
    public void accountScreenListsItsRows() {
        Map<String, MenuItemModel> rows = rows();
        for (String title : new String[]{"Current world:", "Purchase Premium Points", "Transfer Points", "Points Log",
                "Feature Log", "Configure push notifications", "About"}) {
            assertTrue(title + " in " + rows.keySet(), rows.containsKey(title));
        }
        assertNotNull(rows.get("Current world:").subtitle);
        // One row per premium feature offered by the world.
        assertTrue(rows.keySet().toString(), rows.size() >= 10);
    }

    @Test
    public void transferAndLogRowsOpenTheirPages() {
        assertTrue(clickAndReadPage("Transfer Points").endsWith("/game.php?screen=premium&mode=transfer"));
        assertTrue(clickAndReadPage("Points Log").endsWith("/game.php?screen=premium&mode=log"));
        assertTrue(clickAndReadPage("Feature Log").contains("/game.php?screen=premium&mode="));
    }

    @Test
    public void pushRowOpensTheSystemNotificationSettings() {
        rows().get("Configure push notifications").clickListener.onClick(null);
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(game.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void worldRowGoesBackToTheWorldChoice() {
        rows().get("Current world:").clickListener.onClick(null);
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(air.com.soldelin.staemme.auth.activity.AuthActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getParcelableExtra("account"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        rows().get("About").clickListener.onClick(null);
        AppHost.idle();
        Fragment about = account.getParentFragmentManager().getPrimaryNavigationFragment();
        assertTrue(about instanceof AboutFragment);
        // Its legal rows open their pages, e.g. data privacy.
        for (EpoxyModel<?> m : ((AboutFragment) about).aboutController.getValue().getAdapter().getCopyOfModels()) {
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
