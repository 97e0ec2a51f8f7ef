package unnamed;

import air.com.soldelin.staemme.game.quests.QuestController;
import air.com.soldelin.staemme.game.quests.QuestFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;

import androidx.lifecycle.Observer;

/**
 * Shows the selected quest of each quest state on the detail screen: its title in the top bar and
 * its info, goals and hint in the list.
 */
public final class QuestStateObserver implements Observer<QuestsViewModel.QuestState> {
    public final int kind;
    public final QuestFragment fragment;

    public QuestStateObserver(int kind, QuestFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(QuestsViewModel.QuestState state) {
        Quests.Quest quest = state.getSelectedQuest();
        FragmentQuestBinding binding = this.fragment.binding;
        if (binding != null) {
            binding.layoutQuestTopbar.tvTitle.setText(quest != null ? quest.getTitle() : "");
        }
        ((QuestController) this.fragment.controller$delegate.getValue()).setData(quest);
    }
}
