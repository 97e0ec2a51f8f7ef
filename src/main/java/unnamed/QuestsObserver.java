/*
 * Applies each quest state update to the quests screen. It shows the refresh spinner while the
 * quests resource is loading, hands the quest data and the selected quest's id to the fragment's
 * epoxy controller, and sets up the rewards button from the reward count. The fragment's binding
 * must be set and its translationsManager initialized, or the call throws partway through its
 * updates.
 */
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
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class QuestsObserver implements Function1 {
    public final QuestsFragment fragment;

    public QuestsObserver(QuestsFragment questsFragment) {
        this.fragment = questsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        QuestsViewModel.QuestState questState = (QuestsViewModel.QuestState) obj;
        QuestsFragment questsFragment = this.fragment;
        FragmentQuestsBinding binding = questsFragment.binding;
        // getClass() acts as a null check here: a missing binding throws NullPointerException
        // before any view is touched.
        binding.getClass();
        SwipeRefreshLayout refreshLayout = binding.progress;
        Resource<Quests> quests = questState.getQuests();
        // The spinner runs only while the status is LOADING; any other status stops it.
        refreshLayout.setRefreshing(quests.getStatus() == Resource.Status.LOADING);
        Typed2EpoxyController questsController = (QuestsController) questsFragment.controller$delegate.getValue();
        Object data = quests.getData();
        Quests.Quest quest = questState.getSelectedQuest();
        // The controller receives the selected quest's boxed id rather than the quest object, or
        // null when no quest is selected.
        questsController.setData(data, quest != null ? Long.valueOf(quest.getId()) : null);
        FragmentQuestsBinding visibilityBinding = questsFragment.binding;
        visibilityBinding.getClass();
        View rewardsView = visibilityBinding.btnRewards;
        Quests visibleData = quests.getData();
        // The values 8 and 0 are View.GONE and View.VISIBLE. The button is hidden when the data or
        // its reward count is null and shown otherwise, including when the count is 0.
        rewardsView.setVisibility((visibleData != null ? visibleData.getRewardCount() : null) == null ? 8 : 0);
        Quests rewardData = quests.getData();
        if (rewardData != null) {
            Number rewardCount = rewardData.getRewardCount();
            if (rewardCount != null) {
                int intValue = rewardCount.intValue();
                FragmentQuestsBinding rewardsBinding = questsFragment.binding;
                // A count of zero shows the plain translated "Rewards" in white (-1 is
                // 0xFFFFFFFF). A count of 3 instead shows "Rewards (3)" in the
                // non_empty_quests_rewards colour.
                if (intValue == 0) {
                    rewardsBinding.getClass();
                    TextView textView = rewardsBinding.btnRewards;
                    TranslationManager translationManager = questsFragment.translationsManager;
                    if (translationManager == null) {
                        // An uninitialized translationsManager throws here, after the spinner and
                        // the controller have already been updated; the throw null that follows is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        throw null;
                    }
                    textView.setText(translationManager.translate("Rewards"));
                    questsFragment.binding.getClass();
                    questsFragment.binding.btnRewards.setTextColor(-1);
                } else {
                    rewardsBinding.getClass();
                    TextView textView = rewardsBinding.btnRewards;
                    TranslationManager translationManager = questsFragment.translationsManager;
                    if (translationManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("translationsManager");
                        throw null;
                    }
                    textView.setText(translationManager.translate("Rewards") + " (" + intValue + ")");
                    questsFragment.binding.getClass();
                    TextView colorTarget = questsFragment.binding.btnRewards;
                    questsFragment.binding.getClass();
                    colorTarget.setTextColor(questsFragment.binding.btnRewards.getResources().getColor(R.color.non_empty_quests_rewards));
                }
                FragmentQuestsBinding clickBinding = questsFragment.binding;
                clickBinding.getClass();
                // The listener is only attached when a reward count exists. With no count, the
                // hidden button keeps whatever listener it had before.
                clickBinding.btnRewards.setOnClickListener(new ClickLambda(4, questsFragment));
            }
        }
        // The handler must return a value, so it returns the Unit singleton.
        return Unit.INSTANCE;
    }
}
