/*
 * Exercises the premium part of the account tab against me, the world's server-side record for the
 * player, whose premiumPoints, featureEnds and autoExtend the tests set and check directly. setUp
 * logs a player into en1 and opens the game. openAccountTab navigates to the account tab and waits
 * for offers, and openOffer then opens the AccountMarketFragment for one offer and forces its list
 * to lay out. The tests call PremiumController's static click handlers with the controller and a
 * null view, then check the view model's action event or the member record. Robolectric's
 * main-looper clock drives the one-minute refresh.
 */
package air.com.soldelin.staemme.game.account;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.model.Offer;
import air.com.soldelin.staemme.utils.Resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.OfferPurchaseAction;

/** Account tab, premium features: offers (C2), buying with points or refused without (C3), auto-extend (C4). */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * The member is changed before requests to set the scene, and read after them to see what the
     * app sent.
     */
    private AppHost host;
    private GameWorld.Member me;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Master.Player ann = host.player("ann");
        game = host.openGame(host.account(ann, "en1"));
        me = host.server.worlds.get("en1").members.get(ann.id);
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /**
     * Navigates the root NavHost to account_nav and waits for the view model's offers, so later
     * lookups by offer name find data.
     */
    private AccountFragment openAccountTab() throws Exception {
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.account_nav);
        AppHost.idle();
        AccountFragment account = find(game.getSupportFragmentManager(), AccountFragment.class);
        assertNotNull(account);
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        AppHost.await(() -> vm.state.offers.getData() != null);
        return account;
    }

    /** Taps the offer on the account screen: the premium screen opens with it selected. */
    private AccountMarketFragment openOffer(AccountFragment account, String name) throws Exception {
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        Offer offer = vm.state.offers.getData().getOffers().get(name);
        // Invokes OfferPurchaseAction directly with the offer and index 0, in place of a tap on
        // the row.
        new OfferPurchaseAction(account).invoke(offer, 0);
        AppHost.idle();
        AccountMarketFragment market = find(game.getSupportFragmentManager(), AccountMarketFragment.class);
        assertNotNull(market);
        // The selected offer's key must equal the name used for the lookup.
        assertEquals(name, vm.state.selectedOffer.key);
        // Its list shows the offer's rows (laid out on a phone-sized screen).
        androidx.recyclerview.widget.RecyclerView list = market.requireView().findViewById(R.id.rv);
        // Each poll measures and lays out the RecyclerView at exactly 1080 by 1920 pixels so that
        // it binds rows; await returns once at least one child exists.
        AppHost.await(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return market;
    }

    /** The status line of the account tab's "Premium" row as the list shows it. */
    private static String premiumStatus(AccountFragment account) throws InterruptedException {
        // AppHost.row finds the row by its title text, and tv_info is the view holding its status
        // line.
        return ((android.widget.TextView) AppHost.row(account.binding.rv, "Premium").findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void offersAreFetchedOnTheAccountTab() throws Exception {
        AccountFragment account = openAccountTab();
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        assertEquals(3, vm.state.offers.getData().getOffers().size());
        assertTrue(vm.state.offers.getData().getOffers().containsKey("FarmAssistent"));
        assertFalse(vm.state.offers.getData().getOffers().get("Premium").getActive());
    }

    @Test
    public void featureIsBoughtWithPointsAfterConfirmation() throws Exception {
        AccountFragment account = openAccountTab();
        AccountMarketFragment market = openOffer(account, "Premium");
        AccountViewModel vm = market.getViewModel();
        // The controller gets the member's current balance; the refusal test shows the buy handler
        // decides from this value.
        market.getPremiumController().set_points(me.premiumPoints);
        PremiumController.onBuyClicked(market.getPremiumController(), null);
        // With enough points, buying only posts an AcceptDialog. Invoking its action is the user's
        // confirmation and sends the purchase.
        AccountViewModel.UiEvent event = vm.state.action.getData();
        assertTrue(String.valueOf(event), event instanceof AccountViewModel.UiEvent.AcceptDialog);
        ((AccountViewModel.UiEvent.AcceptDialog) event).action.invoke();
        AppHost.await(() -> me.featureEnds.containsKey("Premium"));
        // The world deducted the feature's price, which left 250 points.
        assertEquals(250, me.premiumPoints);
        AppHost.await(() -> vm.state.offers.getData().getOffers().get("Premium").getActive());
        // Back on the account tab, the feature's row shows it active.
        NavHostFragment.findNavController(market).popBackStack();
        AppHost.idle();
        assertTrue(premiumStatus(account), premiumStatus(account).startsWith("Active until"));
    }

    @Test
    public void featureIsRefusedWithoutEnoughPoints() throws Exception {
        // The points are lowered before the tab opens, so both the offers and the controller see
        // 20.
        me.premiumPoints = 20;
        AccountFragment account = openAccountTab();
        AccountMarketFragment market = openOffer(account, "Premium");
        AccountViewModel vm = market.getViewModel();
        market.getPremiumController().set_points(me.premiumPoints);
        PremiumController.onBuyClicked(market.getPremiumController(), null);
        // Too few points: the "not enough premium points" prompt, and nothing is sent.
        assertTrue(vm.state.action.getData() instanceof AccountViewModel.UiEvent.Dismiss);
        // Idling lets any queued request run, so the unchanged featureEnds and points show that
        // none was sent.
        AppHost.idle();
        assertFalse(me.featureEnds.containsKey("Premium"));
        assertEquals(20, me.premiumPoints);
    }

    @Test
    public void advantagesAreShownOneAfterTheOther() throws Exception {
        AccountMarketFragment market = openOffer(openAccountTab(), "AccountManager");
        AccountViewModel vm = market.getViewModel();
        // The toggle opens the advantages. Each loop pass compares the shown row's content with
        // the selected offer's advantage, then moves to the next, covering the first two.
        PremiumController.onToggleAdvantageClicked(market.getPremiumController(), null);
        AppHost.idle();
        for (int i = 0; i < 2; i++) {
            String title = vm.state.selectedOffer.advantages.get(i).title;
            android.widget.TextView content = AppHost.row(market.binding.info.list, title).findViewById(R.id.tv_content);
            assertEquals(vm.state.selectedOffer.advantages.get(i).description, content.getText().toString());
            PremiumController.onNextAdvantageClicked(market.getPremiumController(), null);
            AppHost.idle();
        }
    }

    @Test
    public void autoExtendIsSwitchedOn() throws Exception {
        AccountFragment account = openAccountTab();
        AccountMarketFragment market = openOffer(account, "Premium");
        market.getPremiumController().set_points(me.premiumPoints);
        PremiumController.onExtendClicked(market.getPremiumController(), null);
        // Only the server-side autoExtend flag is checked, once the request has reached it.
        AppHost.await(() -> Boolean.TRUE.equals(me.autoExtend.get("Premium")));
    }

    @Test
    public void offersAreRefreshedEveryMinute() throws Exception {
        AccountFragment account = openAccountTab();
        AccountViewModel vm = (AccountViewModel) account.accountViewModel.getValue();
        assertFalse(vm.state.offers.getData().getOffers().get("Premium").getActive());
        assertEquals("Not active", premiumStatus(account));
        // Activated elsewhere (e.g. on the web site): the next refresh, a minute later, shows it.
        me.featureEnds.put("Premium", System.currentTimeMillis() + 86_400_000L);
        // The feature ends a day ahead (86,400,000 ms). Fifty-nine seconds must not refresh the
        // offers and the sixtieth must, which pins the period to one minute.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(59));
        assertFalse(vm.state.offers.getData().getOffers().get("Premium").getActive());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppHost.await(() -> vm.state.offers.getData().getOffers().get("Premium").getActive());
        // The open account tab shows it in the feature's row at once.
        AppHost.idle();
        assertTrue(premiumStatus(account), premiumStatus(account).startsWith("Active until"));
    }
}
