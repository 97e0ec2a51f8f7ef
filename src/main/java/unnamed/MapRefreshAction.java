package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.MapNavFragment.ViewCreatedCollector;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

/**
 * Called with each village state. Keeps at most one map refresh job, tied to the current user id.
 */
public final class MapRefreshAction implements ClickHandler {
    public final ValueHolder previousUserId;
    public final ValueHolder refreshJob;
    public final MapNavFragment fragment;

    public MapRefreshAction(ValueHolder valueHolder, ValueHolder valueHolder2, MapNavFragment mapNavFragment) {
        this.previousUserId = valueHolder;
        this.refreshJob = valueHolder2;
        this.fragment = mapNavFragment;
    }

    // Restarts the map refresh job whenever the user changes.
    @Override // unnamed.ClickHandler
    public final Object invoke(Object obj) {
        Resource<UserData> d = ((GameVM.VillageState) obj).user;
        // States without user data leave the current job running.
        if (d.getData() == null) {
            return Unit2.INSTANCE;
        }
        ValueHolder valueHolder = this.previousUserId;
        // For the same user id, nothing restarts.
        if (ObjectUtils.areEqual(valueHolder.value, d.getData().userId)) {
            return Unit2.INSTANCE;
        }
        valueHolder.value = d.getData().userId;
        ValueHolder valueHolder2 = this.refreshJob;
        CancellableJob job = (CancellableJob) valueHolder2.value;
        // The previous job is cancelled before the new one is stored, so at most one runs.
        if (job != null) {
            job.cancel(null);
        }
        MapNavFragment mapNavFragment = this.fragment;
        valueHolder2.value = Coroutines.launch(LifecycleScopes.scopeOf(mapNavFragment.J()), null, new ViewCreatedCollector(mapNavFragment, valueHolder, null), 3);
        return Unit2.INSTANCE;
    }
}
