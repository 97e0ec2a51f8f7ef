/*
 * Pull-to-refresh handler that passes the fragment's village view model to
 * RecruitmentActionsKt.refresh. RecruitmentStateObserver keeps the spinner on only while the
 * observed state is loading.
 */
package unnamed;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentActionsKt;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the recruitment list.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecruitmentFragment fragment;

    public RefreshListener(RecruitmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RecruitmentActionsKt.refresh(fragment.getVillageViewModel());
    }
}
