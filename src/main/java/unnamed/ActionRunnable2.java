/*
 * Runnable that picks its action from a type code fixed at construction. Type 0 casts the target
 * to BuildingListener and calls onChanged. Any other value casts it to RecruitmentFragment and
 * stops that fragment's pull-to-refresh spinner.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentFragment;

public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable2(
            int i,
            Object obj
    ) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // A target whose class does not match the type code fails here with a
                // ClassCastException.
                BuildingListener buildingListener = (BuildingListener) this.target;
                buildingListener.onChanged();
                return;
            default:
                RecruitmentFragment recruitmentFragment = (RecruitmentFragment) this.target;
                SwipeRefreshBinding swipeRefreshBinding = recruitmentFragment.binding;
                // A null binding means there is no view to update, so the method returns without
                // touching any spinner.
                if (swipeRefreshBinding != null) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) swipeRefreshBinding.root;
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
        }
    }
}
