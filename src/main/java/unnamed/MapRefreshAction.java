/*
 * Reacts to each village state by restarting the map's collecting job whenever the world session
 * sid changes. The two Ref holders come from the creator of this action, so the last seen sid and
 * the running job persist across calls. The sid holder is also handed to each new
 * ViewCreatedCollector.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.map.MapNavFragment;
import air.com.soldelin.staemme.game.map.ViewCreatedCollector;
import air.com.soldelin.staemme.game.village.GameVM;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Called with each village state. Keeps at most one map refresh job, tied to the current user (the
 * world session's sid).
 */
public final class MapRefreshAction implements Function1<Object, Object> {
    public final Ref.ObjectRef<Object> previousUserId;
    public final Ref.ObjectRef<Object> refreshJob;
    public final MapNavFragment fragment;

    public MapRefreshAction(Ref.ObjectRef<Object> valueHolder, Ref.ObjectRef<Object> valueHolder2, MapNavFragment mapNavFragment) {
        this.previousUserId = valueHolder;
        this.refreshJob = valueHolder2;
        this.fragment = mapNavFragment;
    }

    // Restarts the map refresh job whenever the user changes.
    @Override
    public final Object invoke(Object obj) {
        // A null state, a missing account or a missing world session leaves both holders unchanged
        // and keeps any running job.
        Account account = obj != null ? ((GameVM.State) obj).getAccount() : null;
        if (account == null || account.worldSession == null) {
            return Unit.INSTANCE;
        }
        String userId = account.worldSession.getSid();
        Ref.ObjectRef<Object> valueHolder = this.previousUserId;
        // When the sid matches the last one seen, repeated states for the same user keep the
        // existing job instead of restarting it.
        if (Intrinsics.areEqual(valueHolder.element, userId)) {
            return Unit.INSTANCE;
        }
        valueHolder.element = userId;
        Ref.ObjectRef<Object> valueHolder2 = this.refreshJob;
        Job job = (Job) valueHolder2.element;
        // The old job is cancelled before the launch so that one collector replaces the other. The
        // new one runs in the view lifecycle scope and is cancelled when the fragment's view is
        // destroyed.
        if (job != null) {
            job.cancel(null);
        }
        MapNavFragment mapNavFragment = this.fragment;
        valueHolder2.element = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mapNavFragment.getViewLifecycleOwner()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewCreatedCollector(mapNavFragment, valueHolder, null));
        return Unit.INSTANCE;
    }
}
