/*
 * Deferred task that posts a runnable to a building's fragment view. Kind 0 treats the target as a
 * garage and posts ShowViewRunnable; any other kind treats it as barracks and posts
 * SwitchRunnable. View.post queues the runnable on the UI thread.
 */
package unnamed;

import android.view.View;

public final class PostToViewTask
    extends DeferredTask {
    public final int kind;
    public final VillageBuildingWidget target;

    public PostToViewTask(VillageBuildingWidget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        VillageBuildingWidget target = this.target;
        switch (kind) {
            case 0:
                GarageBuilding garageBuilding = (GarageBuilding) target;
                BaseFragment2 fragment = garageBuilding.controller.fragment;
                // Nothing is posted while the fragment or its view is null, so a task that runs
                // before the view exists or after it is gone has no effect.
                if (fragment != null) {
                    View view = ((BaseFragment2) fragment).view;
                    if (view != null) {
                        view.post(new ShowViewRunnable(1, fragment));
                    }
                }
                break;
            default:
                BarracksBuilding barracksBuilding = (BarracksBuilding) target;
                BaseFragment2 fragment_ = barracksBuilding.villageView.fragment;
                if (fragment_ != null) {
                    View view = ((BaseFragment2) fragment_).view;
                    if (view != null) {
                        view.post(new SwitchRunnable(2, fragment_));
                    }
                }
                break;
        }
    }
}
