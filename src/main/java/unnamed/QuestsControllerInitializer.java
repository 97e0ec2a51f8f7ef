package unnamed;

import air.com.soldelin.staemme.game.quests.QuestsController;
import air.com.soldelin.staemme.game.quests.QuestsFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the quest list's controller. Tapping a quest selects it in the shared QuestsViewModel and
 * opens its details (quests graph; back, or the "Quests" link, returns to the list).
 */
public final class QuestsControllerInitializer extends Lambda implements Function0 {
    public final int kind;
    public final QuestsFragment fragment;

    public QuestsControllerInitializer(int kind, QuestsFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return new QuestsController(quest -> {
            QuestsViewModel viewModel = (QuestsViewModel) this.fragment.questViewModel$delegate.getValue();
            viewModel.setState(new QuestsViewModel.QuestState(viewModel.getState().getQuests(), quest));
            NavHostFragment.findNavController(this.fragment).navigate(air.com.soldelin.staemme.R.id.action_questsFragment_to_questFragment);
            return Unit.INSTANCE;
        });
    }
}
