package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;
import air.com.soldelin.staemme.utils.Resource;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Shows the recruitment view model's state: the list (controller), the refresh spinner while
 * loading, and an error or success message once.
 */
public final class RecruitmentStateObserver implements Observer<RecruitmentVM.State> {
    public final RecruitmentFragment fragment;
    private Resource<?> shown;

    public RecruitmentStateObserver(RecruitmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RecruitmentVM.State state) {
        if (fragment.binding == null) {
            return;
        }
        Resource<?> data = state.getData();
        ((SwipeRefreshLayout) fragment.binding.refresh).setRefreshing(data.getStatus() == Resource.Status.LOADING);
        fragment.getController().setData(state);
        String message = data.getError();
        // Each state's message is shown once, also when the view observes the same state again.
        if (message != null && data != shown && data.getStatus() != Resource.Status.LOADING) {
            shown = data;
            DialogUtils.showAlertFromContext(fragment.requireContext(), message,
                    fragment.getTranslationsManager().translate(data.getStatus() == Resource.Status.ERROR ? "Error" : "Recruit"),
                    fragment.getTranslationsManager().translate("Okay"));
        }
    }
}
