/*
 * Each invoke builds a new QuestController from two callbacks. The complete callback reads the
 * selected quest and the account only when it runs, so it acts on the current selection, not on
 * the one at build time. The hint callback turns a screen name into an absolute game URL and hands
 * it to the GameActivity hosting the fragment.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;
import air.com.soldelin.staemme.game.quests.CompleteQuestCoroutineKt;
import air.com.soldelin.staemme.game.quests.QuestController;
import air.com.soldelin.staemme.game.quests.QuestFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Builds the quest detail's controller. Its complete button completes the selected quest for the
 * world session's sid and the player (QuestsViewModel.completeQuest); its hint opens the hint's
 * game screen in the village web view.
 */
public final class QuestControllerInitializer extends Lambda implements Function0 {
    public final int kind;
    public final QuestFragment fragment;

    public QuestControllerInitializer(int kind, QuestFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new QuestController(() -> {
            // Both lazy delegates are resolved inside the callback, so each click sees the latest
            // state.
            QuestsViewModel viewModel = (QuestsViewModel) this.fragment.questViewModel$delegate.getValue();
            Quests.Quest quest = viewModel.getState().getSelectedQuest();
            Account account = ((GameVM) this.fragment.villageViewModel$delegate.getValue()).getState().getAccount();
            // Without a selected quest or a world session there is nothing to complete.
            if (quest == null || account.worldSession == null || account.masterSession == null) {
                return Unit.INSTANCE;
            }
            String sid = account.worldSession.getSid();
            String playerId = account.masterSession.getPlayerId();
            // The work runs in the view model's scope, so it ends when that view model is cleared,
            // not when the fragment's view is destroyed; the click returns at once.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> CompleteQuestCoroutineKt.completeQuest(viewModel, sid, playerId, quest, continuation));
            return Unit.INSTANCE;
        }, screen -> {
            // A base B and the screen "main" give B + "/game.php?screen=main"; screen is appended
            // as given, without encoding.
            String url = GameApp.Companion.getInstance().getBaseUrlForGameServer().getBaseUrl() + "/game.php?screen=" + screen;
            ((GameActivity) this.fragment.requireActivity()).openGameUrl(url);
            return Unit.INSTANCE;
        });
    }
}
