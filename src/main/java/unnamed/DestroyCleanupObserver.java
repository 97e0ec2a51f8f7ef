package unnamed;

import android.os.Handler;

public final class DestroyCleanupObserver implements RequestHandler {
    public final Handler handler;
    public final ScheduledCallback callback;

    public DestroyCleanupObserver(Handler handler2, ScheduledCallback scheduledCallback) {
        handler = handler2;
        callback = scheduledCallback;
    }

    /**
     * Acts only on ON_DESTROY, where it cancels the pending callback and unregisters itself; other
     * events are ignored.
     */
    @Override
    public final void handle(LifecycleHost lifecycleHost, LifecycleTracker.LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == LifecycleTracker.LifecycleEvent.ON_DESTROY) {
            handler.removeCallbacks(callback);
            lifecycleHost.getTracker().removeObserver(this);
        }
    }
}
