/*
 * Ties a posted Runnable to a lifecycle. On ON_DESTROY it removes the callback from the handler's
 * queue and unregisters itself; every other event is ignored.
 */
package unnamed;

import android.os.Handler;

public final class DestroyCleanupObserver implements RequestHandler {
    public final Handler handler;
    public final Runnable callback;

    public DestroyCleanupObserver(Handler handler2, Runnable scheduledCallback) {
        handler = handler2;
        callback = scheduledCallback;
    }

    @Override
    public final void handle(androidx.lifecycle.LifecycleOwner lifecycleHost, androidx.lifecycle.Lifecycle.Event lifecycleEvent) {
        if (lifecycleEvent == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacks(callback);
            // Because the observer removes itself after cleanup, no later event reaches it.
            lifecycleHost.getLifecycle().removeObserver(this);
        }
    }
}
