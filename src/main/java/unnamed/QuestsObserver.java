package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.quests.QuestsController;
import air.com.soldelin.staemme.game.quests.QuestsFragment;
import air.com.soldelin.staemme.game.quests.QuestsViewModel;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.Typed2EpoxyController;

/**
 * Applies each quest state to the screen: refresh indicator, list data and the rewards button.
 */
public final class QuestsObserver implements ClickHandler {
    public final QuestsFragment fragment;

    public QuestsObserver(QuestsFragment questsFragment) {
        this.fragment = questsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        QuestsViewModel.QuestState questState = (QuestsViewModel.QuestState) obj;
        QuestsFragment questsFragment = this.fragment;
        QuestsBinding binding = questsFragment.binding;
        // getClass acts as a null check, so this throws when the binding is null.
        binding.getClass();
        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        Resource<Quests> quests = questState.quests;
        // The spinner shows only while loading; success and error both stop it.
        refreshLayout.setRefreshing(quests.getStatus() == Resource.Status.LOADING);
        Typed2EpoxyController questsController = (QuestsController) questsFragment.controller.getValue();
        Object data = quests.getData();
        Quests.Quest quest = questState.selectedQuest;
        // The selected quest id is boxed, or null when nothing is selected.
        questsController.setData(data, quest != null ? Long.valueOf(quest.getId()) : null);
        QuestsBinding visibilityBinding = questsFragment.binding;
        visibilityBinding.getClass();
        View rewardsView = visibilityBinding.rewards;
        Quests visibleData = quests.getData();
        // 8 is View.GONE and 0 is View.VISIBLE; hidden only when data or count is null, so a count
        // of zero stays visible.
        rewardsView.setVisibility((visibleData != null ? visibleData.getRewardCount() : null) == null ? 8 : 0);
        Quests rewardData = quests.getData();
        if (rewardData != null) {
            Number rewardCount = rewardData.getRewardCount();
            if (rewardCount != null) {
                int intValue = rewardCount.intValue();
                QuestsBinding rewardsBinding = questsFragment.binding;
                // Zero rewards: plain label in white (-1 is 0xFFFFFFFF). Otherwise the count is
                // appended, e.g. "Rewards (3)", in the highlight color.
                if (intValue == 0) {
                    rewardsBinding.getClass();
                    TextView textView = rewardsBinding.rewards;
                    TranslationManager translationManager = questsFragment.translationsManager;
                    if (translationManager == null) {
                        // Throws when the translations manager was never assigned.
                        CharMath.throwUninitialized("translationsManager");
                        throw null;
                    }
                    textView.setText(translationManager.translate("Rewards"));
                    questsFragment.binding.getClass();
                    questsFragment.binding.rewards.setTextColor(-1);
                } else {
                    rewardsBinding.getClass();
                    TextView textView = rewardsBinding.rewards;
                    TranslationManager translationManager = questsFragment.translationsManager;
                    if (translationManager == null) {
                        CharMath.throwUninitialized("translationsManager");
                        throw null;
                    }
                    textView.setText(translationManager.translate("Rewards") + " (" + intValue + ")");
                    questsFragment.binding.getClass();
                    TextView colorTarget = questsFragment.binding.rewards;
                    questsFragment.binding.getClass();
                    colorTarget.setTextColor(questsFragment.binding.rewards.getResources().getColor(R.color.non_empty_quests_rewards));
                }
                QuestsBinding clickBinding = questsFragment.binding;
                clickBinding.getClass();
                // Set only when a reward count exists, and set again on each state.
                clickBinding.rewards.setOnClickListener(new ClickLambda(4, questsFragment));
            }
        }
        // The handler must return a value, so it returns the Unit2 singleton.
        return Unit2.INSTANCE;
    }
}
