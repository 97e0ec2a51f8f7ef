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
        NativeVillageFragment host = fragment.getParentFragment() instanceof NativeVillageFragment
                ? (NativeVillageFragment) fragment.getParentFragment() : null;
        if (host != null && data.getStatus() == Resource.Status.SUCCESS && state.getData().getData() != null
                && state.getData().getData().getResult() != null) {
            // A queue of two orders or more can be reordered: the reorder button is set up; otherwise the reordering ends.
            boolean reorderable = false;
            for (java.util.List<?> queue : state.getData().getData().getResult().getQueue().values()) {
                reorderable |= queue.size() > 1;
            }
            if (reorderable) {
                host.setupReorderButton();
            } else {
                host.refreshScreen();
            }
        }
        String message = data.getError();
        // Each state's message is shown once, also when the view observes the same state again.
        if (message != null && data != shown && data.getStatus() != Resource.Status.LOADING) {
            shown = data;
            DialogUtils.showAlertFromContext(fragment.requireContext(),
                    fragment.getTranslationsManager().translate(data.getStatus() == Resource.Status.ERROR ? "Error" : "Recruit"),
                    message, fragment.getTranslationsManager().translate("Okay"));
        }
    }
}
