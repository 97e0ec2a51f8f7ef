package air.com.soldelin.staemme.game.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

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

        // The queue cut to one order: the stand-in village and the screen's rows show the barracks alone.
        hq.onItemClicked(0, new NavCommand.ChangeQueueCommand("1"));
        AppHost.await(() -> village.buildQueue.size() == 1);
        await(hq);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Object row : hq.getViewModel().getState().getResult().getData().items) {
            if (row instanceof unnamed.BuildingQueueEntry) {
                shown.add(((unnamed.BuildingQueueEntry) row).id);
            }
        }
        assertEquals(java.util.List.of(String.valueOf(barracks.id)), shown);

        hq.onItemClicked(0, new NavCommand.RenameCommand("Stonehold"));
        AppHost.await(() -> "Stonehold".equals(village.name));
        await(hq);
        assertEquals(Resource.Status.SUCCESS, hq.getViewModel().getState().getResult().getStatus());

        // Instant build costing more than the heartbeat's 300 premium points (stored once the heartbeat is in): the purchase prompt.
        AppHost.await(() -> game.getVillageViewModel().getState().getHeartbeat().getData() != null);
        hq.onItemClicked(0, new NavCommand.InstantCommand(String.valueOf(barracks.id),
                new air.com.soldelin.common.response.main.construction_info.custom.BaseBuildInstant(null, 1000, false, 0L, null, 0L)));
        AppHost.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(hq.translationsManager.translate("Insufficient premium points"), title.getText().toString());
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
}
