package air.com.soldelin.staemme.game.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.AndroidWebView;
import stubs.server.GameWorld;
import stubs.server.Master;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.NavCommand;
import unnamed.RecruitmentScreenState;
import unnamed.VillageHeadquartersFragment;

/**
 * The village's native screens as the game opens them: the web view's page hands over its game data, a game action
 * (screen=main, screen=barracks) shows the screen in NativeVillageFragment, and its orders change the stand-in village.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidWebView.class)
public class NativeVillageScreensTest {
    private AppHost host;
    private GameActivity game;
    private GameWorld.Village village;

    @Before
    public void openGame() throws Exception {
        host = new AppHost();
        Master.Player player = host.player("Builder");
        host.server.worlds.get("en1").join(player).campaignOpen = false;
        game = host.openGame(host.account(player, "en1"));
        village = host.server.worlds.get("en1").members.get(player.id).villages.get(0);
        // The page finishes loading in the web view; the app asks its script for the game data and the page answers.
        AppHost.await(() -> game.getVillageViewModel().getState().getGameData().getStatus() == Resource.Status.SUCCESS);
    }

    /** The shown page loads again (its game data now says premium); the app asks its script for the data anew. */
    private void premiumPageLoaded() throws InterruptedException {
        host.server.worlds.get("en1").members.get(village.ownerId).featureEnds.put("Premium", Long.MAX_VALUE);
        find(game.getWindow().getDecorView(), WebView.class).reload();
        AppHost.await(() -> game.getVillageViewModel().getState().getGameData().getStatus() == Resource.Status.SUCCESS
                && game.getVillageViewModel().getState().getGameData().getData().premiumAccount);
    }

    @After
    public void close() {
        host.stop();
    }

    @Test
    public void headquartersOrdersChangeTheVillage() throws Exception {
        game.onGameAction(GameCallbacks.GameAction.OpenInboxAction.instance);
        VillageHeadquartersFragment hq = await(VillageHeadquartersFragment.class);
        await(hq);
        assertEquals(String.valueOf(village.id), hq.getViewModel().getState().getCurrentVillageId());
        assertTrue(hq.getViewModel().getState().getResult().getData() != null);

        hq.onItemClicked(0, new NavCommand.UpgradeCommand("main"));
        AppHost.await(() -> village.buildQueue.size() == 1);
        await(hq);
        hq.onItemClicked(0, new NavCommand.UpgradeCommand("barracks"));
        AppHost.await(() -> village.buildQueue.size() == 2);
        await(hq);
        GameWorld.Order main = village.buildQueue.get(0);
        GameWorld.Order barracks = village.buildQueue.get(1);
        assertEquals(2, main.amount);

        hq.onItemClicked(0, new NavCommand.ReorderCommand(String.valueOf(barracks.id), String.valueOf(main.id)));
        AppHost.await(() -> village.buildQueue.get(0) == barracks);
        await(hq);

        long wood = village.wood;
        hq.onItemClicked(0, new NavCommand.CancelCommand(String.valueOf(main.id)));
        AppHost.await(() -> village.buildQueue.size() == 1);
        await(hq);
        assertEquals(wood + main.wood * 9 / 10, village.wood);

        hq.onItemClicked(0, new NavCommand.DowngradeCommand("wood"));
        AppHost.await(() -> village.buildQueue.size() == 2);
        await(hq);
        assertTrue(village.buildQueue.get(1).demolish);

        // V2: the top bar, which showed the old name, shows the new one.
        android.widget.TextView topBar = game.findViewById(air.com.soldelin.staemme.R.id.tv_current_village);
        AppHost.await(() -> topBar.getText().toString().startsWith(village.name + " ("));
        hq.onItemClicked(0, new NavCommand.RenameCommand("Stonehold"));
        AppHost.await(() -> "Stonehold".equals(village.name));
        await(hq);
        assertEquals(Resource.Status.SUCCESS, hq.getViewModel().getState().getResult().getStatus());
        AppHost.await(() -> topBar.getText().toString().startsWith("Stonehold ("));

        // Instant build costing more than the heartbeat's 300 premium points (stored once the heartbeat is in): the purchase prompt.
        AppHost.await(() -> game.getVillageViewModel().getState().getHeartbeat().getData() != null);
        hq.onItemClicked(0, new NavCommand.InstantCommand(String.valueOf(barracks.id),
                new air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant(null, 1000, false, 0L, null, 0L)));
        AppHost.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(hq.translationsManager.translate("Insufficient premium points"), title.getText().toString());
    }

    /** V4 by taps: a premium account's queue of three gets the reorder button, which shows the drag handles; a drag
     *  reorders; the options' button changes to the demolition list, whose row demolishes, and back. */
    @Test
    public void headquartersReorderAndDemolitionByTaps() throws Exception {
        premiumPageLoaded();
        village.wood = village.stone = village.iron = 5000;
        game.onGameAction(GameCallbacks.GameAction.OpenInboxAction.instance);
        VillageHeadquartersFragment hq = await(VillageHeadquartersFragment.class);
        // The page's premium flag is stored for the headquarters' orders.
        AppHost.await(() -> premiumStored(hq));
        await(hq);
        for (String building : new String[]{"main", "barracks", "main"}) {
            int size = village.buildQueue.size();
            hq.onItemClicked(0, new NavCommand.UpgradeCommand(building));
            AppHost.await(() -> village.buildQueue.size() == size + 1);
            await(hq);
        }
        AppHost.await(() -> hq.getViewModel().getState().getResult().getData().queueLimitReached);
        // On a phone the top bar's button is the screen's reorder button.
        View reorder = game.findViewById(air.com.soldelin.staemme.R.id.btn_village_info);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        AppHost.idle();
        RecyclerView list = (RecyclerView) hq.getBinding().actionTwo;
        assertEquals(java.util.List.of(View.INVISIBLE, View.VISIBLE, View.VISIBLE), handles(list));

        // The third order dragged by its handle onto the second's place.
        GameWorld.Order third = village.buildQueue.get(2);
        unnamed.ItemTouchCallback drag = new unnamed.ItemTouchCallback(hq.getAdapter());
        int at = 0;
        while (!(hq.getAdapter().items.get(at) instanceof unnamed.BuildingQueueEntry)) {
            at++;
        }
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(at + 2);
        drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(at + 1));
        drag.clearView(list, dragged);
        AppHost.await(() -> village.buildQueue.get(1) == third);
        await(hq);
        reorder.performClick();
        AppHost.idle();
        assertEquals(java.util.List.of(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), handles(list));

        // The demolition list, a building torn down by one level from its row, and back to construction.
        int wood = village.levels.get("wood");
        row(list, hq.translationsManager.translate("Construction options")).findViewById(android.R.id.button1).performClick();
        AppHost.await(() -> hq.getViewModel().getState().isDemolish() && hq.getViewModel().getState().getResult().getStatus() == Resource.Status.SUCCESS);
        assertTrue(hq.getAdapter().items.stream().anyMatch(r -> r instanceof unnamed.OptionGroup));
        // The stable (level 0) has nothing left to demolish: no row.
        assertTrue(hq.getAdapter().items.stream().noneMatch(r -> r instanceof unnamed.OptionGroup && "stable".equals(((unnamed.OptionGroup) r).getId())));
        row(list, "Timber camp (level " + wood + ")").findViewById(android.R.id.button1).performClick();
        AppHost.await(() -> village.buildQueue.size() == 4);
        await(hq);
        assertTrue(village.buildQueue.get(3).demolish);
        assertEquals(wood - 1, village.buildQueue.get(3).amount);
        row(list, hq.translationsManager.translate("Construction options")).findViewById(android.R.id.button1).performClick();
        AppHost.await(() -> !hq.getViewModel().getState().isDemolish() && hq.getViewModel().getState().getResult().getStatus() == Resource.Status.SUCCESS);
        assertTrue(hq.getAdapter().items.stream().anyMatch(r -> r instanceof unnamed.ConstructionOption));

        // A refused order: the dialog reads the title over the server's message.
        hq.onItemClicked(0, new NavCommand.UpgradeCommand("barracks"));
        AppHost.await(() -> village.buildQueue.size() == 5);
        await(hq);
        hq.onItemClicked(0, new NavCommand.UpgradeCommand("barracks"));
        AppHost.await(() -> hq.getViewModel().getState().getResult().getStatus() == Resource.Status.ERROR);
        AppHost.idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(hq.translationsManager.translate("Error"),
                ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("The queue is full", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** V4: an order dragged forward onto the next row's place is there in the list, as the screen shows it. */
    @Test
    public void queueOrderDraggedForwardTakesTheNextPlace() {
        unnamed.MixedItemAdapter adapter = new unnamed.MixedItemAdapter();
        unnamed.BuildingQueueEntry first = new unnamed.BuildingQueueEntry();
        unnamed.BuildingQueueEntry second = new unnamed.BuildingQueueEntry();
        adapter.submit(java.util.List.of(first, second));
        adapter.moveItem(0, 1);
        assertEquals(java.util.List.of(second, first), adapter.items);
    }

    private static boolean premiumStored(VillageHeadquartersFragment hq) {
        try {
            return Boolean.TRUE.equals(kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> hq.appStorage.getTypedValue(unnamed.AppStorage.Companion.getPremiumAccountKey(), cont)));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The drag handles of the headquarters' queue rows, in order. */
    private static java.util.List<Integer> handles(RecyclerView list) {
        layout(list);
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View handle = list.getChildAt(i).findViewById(air.com.soldelin.staemme.R.id.ivChangeOrder);
            if (handle != null) {
                out.add(handle.getVisibility());
            }
        }
        return out;
    }

    /** The list's row showing the text. */
    private static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void layout(RecyclerView list) {
        AppHost.idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** V5 from the page's link screen=train: every recruiting building's units and, for premium, the mass-recruit row,
     *  whose relative link loads in the web view; as many units as the village id are recruited (the dialog reads the
     *  title over the message); a queue of two gets the reorder button, whose tap turns the reordering on and off. */
    @Test
    public void trainLinkShowsAllUnitsAndReorders() throws Exception {
        premiumPageLoaded();
        WebView web = find(game.getWindow().getDecorView(), WebView.class);
        String base = game.getBaseUrlForGameServer().getBaseUrl();
        AndroidWebView.link(web, "game.php?screen=train");
        RecruitmentFragment screen = await(RecruitmentFragment.class);
        RecruitmentVM vm = screen.getVillageViewModel();
        AppHost.await(() -> vm.getState().getValue().isPremium());
        await(vm);
        assertEquals(screen.getTranslationsManager().translate("Recruitment"), screen.getTitle());
        java.util.List<String> units = new java.util.ArrayList<>();
        for (air.com.soldelin.common.response.recruitment.Unit unit : vm.getState().getValue().getData().getData().getResult().getOptions()) {
            units.add(unit.getId());
        }
        assertTrue(units.toString(), units.contains("spear") && units.contains("spy") && units.contains("ram"));

        recruit(screen, "Spear fighter", String.valueOf(village.id));
        AppHost.await(() -> village.trainQueue.size() == 1);
        await(vm);
        assertEquals(village.id, village.trainQueue.get(0).amount);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(screen.getTranslationsManager().translate("Recruit"),
                ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(vm.getState().getValue().getData().getError(),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        View reorder = game.findViewById(air.com.soldelin.staemme.R.id.btn_village_info);
        assertEquals(View.GONE, reorder.getVisibility());

        recruit(screen, "Swordsman", "1");
        AppHost.await(() -> village.trainQueue.size() == 2);
        await(vm);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        AppHost.idle();
        assertEquals(Boolean.TRUE, screen.getController().getReorderingLd().getValue());
        reorder.performClick();
        AppHost.idle();
        assertEquals(Boolean.FALSE, screen.getController().getReorderingLd().getValue());

        RecyclerView list = screen.requireView().findViewById(air.com.soldelin.staemme.R.id.rv);
        layout(list);
        shadowOf(game).clearNextStartedActivities();
        list.findViewById(air.com.soldelin.staemme.R.id.btn_mass_recruit).performClick();
        AppHost.idle();
        assertEquals(base + "/game.php?screen=train&mode=mass", shadowOf(web).getLastLoadedUrl());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void workshopRecruitmentOpensWithItsTitle() throws Exception {
        // screen=garage in the page: the workshop's unit list; its title is read as the screen is added.
        game.onGameAction(GameCallbacks.GameAction.CancelAction.instance);
        RecruitmentFragment screen = await(RecruitmentFragment.class);
        await(screen.getVillageViewModel());
        android.widget.TextView title = find(game.getSupportFragmentManager(), unnamed.NativeVillageFragment.class)
                .requireView().findViewById(air.com.soldelin.staemme.R.id.tv_title);
        assertEquals(screen.getTitle(), title.getText().toString());
        assertTrue(title.getText().length() > 0);
        // A phone's native screen has no close button (Back closes it).
        assertEquals(null, title.getRootView().findViewById(air.com.soldelin.staemme.R.id.btn_close));
    }

    /** V4 on a tablet: the native screen's "Close" closes it. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletCloseButtonClosesTheScreen() throws Exception {
        game.onGameAction(GameCallbacks.GameAction.OpenInboxAction.instance);
        await(await(VillageHeadquartersFragment.class));
        android.widget.Button close = find(game.getSupportFragmentManager(), unnamed.NativeVillageFragment.class)
                .requireView().findViewById(air.com.soldelin.staemme.R.id.btn_close);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        AppHost.await(() -> find(game.getSupportFragmentManager(), unnamed.NativeVillageFragment.class) == null);
    }

    /** G1 on a tablet: a page's reports link opens the reports tab and loads the overview in the hidden game tab's web
     * view, whose history can go back; the first Back shows the game tab again. */
    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void tabletBackFromTheReportsLinkShowsTheGame() throws Exception {
        game.openGameUrl(game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=place");
        AppHost.await(() -> game.getWebViewModel().isNavigationEnabled());
        game.openGameUrl(game.getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=report&mode=all");
        AppHost.await(() -> find(game.getSupportFragmentManager(), air.com.soldelin.staemme.game.reports.ReportsFragment.class) != null
                && game.getWebViewModel().isNavigationEnabled());
        AppHost.idle();
        game.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        assertTrue(!find(game.getSupportFragmentManager(), GameNavFragment.class).isHidden());
    }

    /** V4: the server finishes the order while the HQ is closed; the HQ opened again loads the server's queue (each
     * HQ screen has its own HqViewModel, which its own store clears when it closes). */
    @Test
    public void reopenedHeadquartersShowsTheServersQueue() throws Exception {
        game.onGameAction(GameCallbacks.GameAction.OpenInboxAction.instance);
        VillageHeadquartersFragment hq = await(VillageHeadquartersFragment.class);
        await(hq);
        hq.onItemClicked(0, new NavCommand.UpgradeCommand("wood"));
        AppHost.await(() -> village.buildQueue.size() == 1);
        await(hq);
        row((RecyclerView) hq.getBinding().actionTwo, "Timber camp level 2");
        game.getVillageViewModel().closeNativeScreen();
        AppHost.await(() -> find(game.getSupportFragmentManager(), VillageHeadquartersFragment.class) == null);
        synchronized (host.server.worlds.get("en1")) {
            village.buildQueue.get(0).started = 1;
        }
        game.onGameAction(GameCallbacks.GameAction.OpenInboxAction.instance);
        VillageHeadquartersFragment again = await(VillageHeadquartersFragment.class);
        await(again);
        RecyclerView list = (RecyclerView) again.getBinding().actionTwo;
        row(list, "Headquarters (level 1)");
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(!AppHost.shows(list.getChildAt(i), "Timber camp level 2"));
        }
    }

    /** V5: a long number is cut to what the count field takes and sent (no crash). */
    @Test
    public void recruitCountTakesWhatParses() throws Exception {
        game.onGameAction(GameCallbacks.GameAction.ResetAction.instance);
        RecruitmentFragment screen = await(RecruitmentFragment.class);
        RecruitmentVM vm = screen.getVillageViewModel();
        await(vm);
        recruit(screen, "Spear fighter", "99999999999");
        AppHost.await(() -> vm.getState().getValue().getData().getStatus() == Resource.Status.ERROR);
        assertEquals("Not enough resources", vm.getState().getValue().getData().getError());
        assertTrue(village.trainQueue.isEmpty());
    }

    @Test
    public void recruitmentOrdersChangeTheVillage() throws Exception {
        // screen=barracks in the page: the barracks' unit list.
        game.onGameAction(GameCallbacks.GameAction.ResetAction.instance);
        RecruitmentFragment screen = await(RecruitmentFragment.class);
        RecruitmentVM vm = screen.getVillageViewModel();
        await(vm);
        assertEquals(String.valueOf(village.id), vm.getState().getValue().getCurrentVillage());

        // A count of 0 is refused by the row itself: nothing is sent.
        recruit(screen, "Spear fighter", "0");
        assertEquals(Resource.Status.SUCCESS, vm.getState().getValue().getData().getStatus());
        assertTrue(village.trainQueue.isEmpty());
        // More than the village can pay: the row sends it, the server refuses it.
        long before = village.wood;
        recruit(screen, "Spear fighter", "100");
        AppHost.await(() -> vm.getState().getValue().getData().getStatus() == Resource.Status.ERROR);
        assertEquals("Not enough resources", vm.getState().getValue().getData().getError());
        assertTrue(village.trainQueue.isEmpty());
        assertEquals(before, village.wood);

        recruit(screen, "Spear fighter", "5");
        AppHost.await(() -> village.trainQueue.size() == 1);
        await(vm);
        recruit(screen, "Swordsman", "2");
        try {
            AppHost.await(() -> village.trainQueue.size() == 2);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(vm.getState().getValue()), e);
        }
        await(vm);
        GameWorld.Order spears = village.trainQueue.get(0);
        GameWorld.Order swords = village.trainQueue.get(1);
        assertEquals(5, spears.amount);

        // A dragged order dropped at the head of the queue.
        new RecruitmentScreenState(screen).invoke("barracks", 1, 0, new java.util.LinkedHashMap<>());
        AppHost.await(() -> village.trainQueue.get(0) == swords);
        await(vm);

        // Cancel asks first (refund share), then cancels the order.
        long wood = village.wood;
        new RecruitmentQueueRowCancel(screen).cancel(String.valueOf(spears.id));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> village.trainQueue.size() == 1);
        await(vm);
        assertEquals(wood + spears.wood * 9 / 10, village.wood);

        // The same row again, its order gone: the server's refusal shows as the error.
        new RecruitmentQueueRowCancel(screen).cancel(String.valueOf(spears.id));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> vm.getState().getValue().getData().getStatus() == Resource.Status.ERROR);
        assertEquals("No such order", vm.getState().getValue().getData().getError());
    }

    // ---- helpers

    /** The recruitment screen's cancel callback, as a queue row's cancel button calls it. */
    private static final class RecruitmentQueueRowCancel {
        final RecruitmentFragment screen;

        RecruitmentQueueRowCancel(RecruitmentFragment screen) {
            this.screen = screen;
        }

        void cancel(String orderId) {
            new unnamed.CancelRecruitmentLambda(screen).invoke(orderId, 0.9);
            AppHost.idle();
        }
    }

    /** Types a count into the unit's row and taps its recruit button. */
    private void recruit(RecruitmentFragment screen, String unit, String count) throws InterruptedException {
        RecyclerView list = screen.requireView().findViewById(air.com.soldelin.staemme.R.id.rv);
        View[] row = new View[1];
        try {
        AppHost.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(air.com.soldelin.staemme.R.id.tv_name);
                if (name != null && unit.contentEquals(name.getText())) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        } catch (AssertionError e) {
            StringBuilder b = new StringBuilder("children " + list.getChildCount() + " items " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " shown " + list.isShown() + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView name = list.getChildAt(i).findViewById(air.com.soldelin.staemme.R.id.tv_name);
                b.append(' ').append(list.getChildAt(i).getClass().getSimpleName()).append('=').append(name == null ? null : name.getText());
            }
            throw new AssertionError(b.toString(), e);
        }
        ((android.widget.EditText) row[0].findViewById(air.com.soldelin.staemme.R.id.et_count)).setText(count);
        row[0].findViewById(air.com.soldelin.staemme.R.id.btn_recruit).performClick();
        AppHost.idle();
    }

    private void await(RecruitmentVM vm) throws InterruptedException {
        try {
            AppHost.await(() -> vm.getState().getValue().getData().getStatus() != Resource.Status.LOADING
                    && vm.getState().getValue().getData().getStatus() != Resource.Status.UNIT);
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(vm.getState().getValue()), e);
        }
        assertEquals(vm.getState().getValue().getData().getError(), Resource.Status.SUCCESS, vm.getState().getValue().getData().getStatus());
    }

    private void await(VillageHeadquartersFragment hq) throws InterruptedException {
        try {
            AppHost.await(() -> hq.getViewModel().getState().getResult().getStatus() != Resource.Status.LOADING);
        } catch (AssertionError e) {
            throw new AssertionError(hq.getViewModel().getState() + " page data: "
                    + hq.getViewModel().getVillageViewModel().getState().getValue(), e);
        }
        assertEquals(hq.getViewModel().getState().getResult().getError(), Resource.Status.SUCCESS,
                hq.getViewModel().getState().getResult().getStatus());
    }

    private <T extends Fragment> T await(Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        AppHost.await(() -> (found[0] = find(game.getSupportFragmentManager(), type)) != null && ((Fragment) found[0]).isResumed());
        return type.cast(found[0]);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T inner = find(group.getChildAt(i), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
