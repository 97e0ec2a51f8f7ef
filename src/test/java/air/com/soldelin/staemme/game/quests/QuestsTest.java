/*
 * Robolectric tests for the quests tab, run against a stub game world whose state each test
 * changes directly: village building levels, units, and the member's finished quests.
 * openQuestsTab navigates to the quests destination and waits until the list reaches either
 * SUCCESS or ERROR. It then fails with the error text unless the status is SUCCESS. Tests refresh
 * the list, trigger the village heartbeat, or open a quest's detail screen and press its complete
 * button. They read the outcome from the view model's state, its notification stream, shared
 * preferences and started activities. Each test opens its own player and game, and tearDown stops
 * the host.
 */
package air.com.soldelin.staemme.game.quests;

import static air.com.soldelin.staemme.AppHost.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.soldelin.staemme.AppHost;
import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.GameActivity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.GameWorld;
import stubs.server.Master;
import unnamed.Quests;
import unnamed.QuestsRefreshListener;

/** Quests tab: the list from quests_data (Q1) and completing a finished quest from its detail screen, with its prompts (Q2). */
@RunWith(RobolectricTestRunner.class)
public class QuestsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }


    private QuestsFragment openQuestsTab(GameActivity game) throws Exception {
        NavHostFragment nav = (NavHostFragment) game.getSupportFragmentManager()
                .findFragmentById(game.getBinding().rootFragmentContainer.getId());
        nav.getNavController().navigate(R.id.quests_nav);
        AppHost.idle();
        QuestsFragment list = find(game.getSupportFragmentManager(), QuestsFragment.class);
        assertNotNull(list);
        // The list asks the world for quests_data as it opens.
        QuestsViewModel vm = (QuestsViewModel) list.questViewModel$delegate.getValue();
        // Waiting for either end state lets a failed load end the wait at once instead of timing
        // out, and the next assertion prints the error as its message.
        AppHost.await(() -> vm.getState().getQuests().getStatus() == air.com.soldelin.staemme.utils.Resource.Status.SUCCESS
                || vm.getState().getQuests().getStatus() == air.com.soldelin.staemme.utils.Resource.Status.ERROR);
        assertEquals(vm.getState().getQuests().getError(), air.com.soldelin.staemme.utils.Resource.Status.SUCCESS, vm.getState().getQuests().getStatus());
        return list;
    }

    @Test
    public void questListIsShownOnTheQuestsTab() throws Exception {
        Master.Player ann = host.player("ann");
        GameWorld en1 = host.server.worlds.get("en1");
        GameActivity game = host.openGame(host.account(ann, "en1"));
        // Wood at level 2 is set before the tab opens, so the first quest is already finished when
        // the list first loads.
        en1.members.get(ann.id).villages.get(0).levels.put("wood", 2);

        QuestsFragment list = openQuestsTab(game);
        QuestsViewModel vm = (QuestsViewModel) list.questViewModel$delegate.getValue();
        List<Quests.Quest> quests = vm.getState().getQuests().getData().getQuests();
        // Three quests arrive: index 0 finished and index 1 not yet.
        assertEquals(3, quests.size());
        assertEquals("Timber camp", quests.get(0).getTitle());
        assertTrue(quests.get(0).isFinished());
        assertFalse(quests.get(1).isFinished());
        // The first quest is selected for the detail pane.
        assertEquals(quests.get(0).getId(), vm.getState().getSelectedQuest().getId());
        // Five spear fighters later, a refresh shows the second quest's row ready at once.
        assertEquals(View.GONE, AppHost.row(list.binding.rv, "Recruit").findViewById(R.id.tv_info).getVisibility());
        // The server only reads the five spears on the next request, so the list stays unchanged
        // until the refresh.
        en1.members.get(ann.id).villages.get(0).units.put("spear", 5);
        new QuestsRefreshListener(list).onRefresh();
        AppHost.await(() -> vm.getState().getQuests().getData().getQuests().get(1).isFinished());
        // The wait checks only view model state; idle lets the adapter rebind the row before its
        // view is read.
        AppHost.idle();
        assertEquals(View.VISIBLE, AppHost.row(list.binding.rv, "Recruit").findViewById(R.id.tv_info).getVisibility());
    }

    /** Q1: a reply's quest_progress loads the quests again, and the quest that can now be completed is told. */
    @Test
    public void questProgressReloadsTheQuests() throws Exception {
        Master.Player ann = host.player("ann");
        GameWorld en1 = host.server.worlds.get("en1");
        GameActivity game = host.openGame(host.account(ann, "en1"));
        QuestsFragment list = openQuestsTab(game);
        QuestsViewModel vm = (QuestsViewModel) list.questViewModel$delegate.getValue();
        // No wood level is set yet in this test, so the first quest starts unfinished.
        assertFalse(vm.getState().getQuests().getData().getQuests().get(0).isFinished());
        List<Object> notices = new java.util.ArrayList<>();
        // Collects every notification emitted from here on, so the first one seen is the one
        // caused below.
        vm.getNotifications().observeForever(notices::add);
        en1.members.get(ann.id).villages.get(0).levels.put("wood", 2);
        // The game's next call (the heartbeat) carries the progress.
        game.getVillageViewModel().fetchData();
        AppHost.await(() -> !notices.isEmpty());
        QuestsViewModel.QuestNotification n = (QuestsViewModel.QuestNotification)
                ((air.com.soldelin.staemme.utils.Resource<?>) notices.get(0)).getData();
        assertTrue(n.getTitle(), n.getTitle().contains("Timber camp"));
        assertTrue(vm.getState().getQuests().getData().getQuests().get(0).isFinished());
    }

    @Test
    public void finishedQuestIsCompletedFromItsDetailScreen() throws Exception {
        // The Play Store is on the device; with it the game's payments need the market the auth screens store.
        stubs.host.PlayReview.install();
        air.com.soldelin.staemme.GameApp.Companion.getInstance().getPreferences().setMarket("en", "English");
        Master.Player ann = host.player("ann");
        GameWorld en1 = host.server.worlds.get("en1");
        GameActivity game = host.openGame(host.account(ann, "en1"));
        GameWorld.Member me = en1.members.get(ann.id);
        me.villages.get(0).levels.put("wood", 2);

        QuestsFragment list = openQuestsTab(game);
        QuestsViewModel vm = (QuestsViewModel) list.questViewModel$delegate.getValue();
        Quests.Quest first = vm.getState().getQuests().getData().getQuests().get(0);
        // A tap on the quest opens its detail screen; its "Complete quest" button sends quests_complete.
        QuestsController.questClicked((QuestsController) list.controller$delegate.getValue(), first, null);
        AppHost.idle();
        QuestFragment detail = find(game.getSupportFragmentManager(), QuestFragment.class);
        assertNotNull(detail);
        List<Object> notices = new java.util.ArrayList<>();
        vm.getNotifications().observeForever(notices::add);
        View button = detail.requireView().findViewById(R.id.btn_complete);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The server's finished set gaining "1" shows that quests_complete arrived; the reload
        // then leaves two of the three quests and selects Recruit.
        AppHost.await(() -> me.finishedQuests.contains("1"));
        AppHost.await(() -> vm.getState().getQuests().getData().getQuests().size() == 2);
        assertEquals("Recruit", vm.getState().getSelectedQuest().getTitle());
        QuestsViewModel.QuestNotification n = (QuestsViewModel.QuestNotification)
                ((air.com.soldelin.staemme.utils.Resource<?>) notices.get(notices.size() - 1)).getData();
        assertTrue(n.isQuestCompleted());
        // The first quest asks a registered player for a rating: the game gets the review flow from the Play Store and
        // opens it, the review library's dialog activity carrying the store's review screen for this app.
        assertTrue(n.isRatePrompt());
        // A one-element array lets the lambda keep the intent it finds between polls.
        android.content.Intent[] review = new android.content.Intent[1];
        AppHost.await(() -> {
            // Each poll drains all started activities, because other screens may start in between;
            // only the review dialog wrapper is kept.
            for (android.content.Intent i = shadowOf(game).getNextStartedActivity(); i != null; i = shadowOf(game).getNextStartedActivity()) {
                if (i.getComponent() != null && "com.google.android.play.core.common.PlayCoreDialogWrapperActivity".equals(i.getComponent().getClassName())) review[0] = i;
            }
            return review[0] != null;
        });
        // The dialog carries a PendingIntent; its shadow returns the wrapped intent, which must
        // hold the stub's review screen action and this app's package.
        android.content.Intent screen = shadowOf((android.app.PendingIntent) review[0].getParcelableExtra("confirmation_intent")).getSavedIntent();
        assertEquals(stubs.host.PlayReview.REVIEW_SCREEN, screen.getAction());
        assertEquals(game.getPackageName(), screen.getStringExtra("calling_package"));
    }

    @Test
    public void guestIsAskedToRegisterAfterCompleting() throws Exception {
        Master.Player guest = host.player("guest1");
        // The player is a guest both on the server and in the Account handed to the game: no email
        // and the GUEST type, with sessions reused from a normal account built by the host.
        guest.guest = true;
        air.com.soldelin.staemme.auth.repository.Account played = host.account(guest, "en1");
        GameActivity game = host.openGame(new air.com.soldelin.staemme.auth.repository.Account(null, false,
                unnamed.AccountType.GUEST, played.masterSession, played.worldSession));
        host.server.worlds.get("en1").members.get(guest.id).villages.get(0).levels.put("wood", 2);

        QuestsFragment list = openQuestsTab(game);
        QuestsViewModel vm = (QuestsViewModel) list.questViewModel$delegate.getValue();
        QuestsController.questClicked((QuestsController) list.controller$delegate.getValue(),
                vm.getState().getQuests().getData().getQuests().get(0), null);
        AppHost.idle();
        QuestFragment detail = find(game.getSupportFragmentManager(), QuestFragment.class);
        detail.requireView().findViewById(R.id.btn_complete).performClick();
        // This test reads the LiveData's current value, so only the latest notification is
        // checked.
        AppHost.await(() -> vm.getNotifications().getValue() != null);
        QuestsViewModel.QuestNotification n = vm.getNotifications().getValue().getData();
        assertTrue(n.isRegistrationPrompt());
        // The prompt leaves a register_prompt key in the default shared preferences.
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(game).contains("register_prompt"));
        // The game shows the notice as its banner and asks the guest to register.
        AppHost.idle();
        assertEquals(n.getTitle(), game.getBinding().notification.getText().toString());
        assertNotNull(find(game.getSupportFragmentManager(), unnamed.RegistrationPromptDialog.class));
    }
}
