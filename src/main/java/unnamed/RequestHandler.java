/*
 * Lifecycle observer called with the owner and event of each change.
 */
package unnamed;

public interface RequestHandler extends androidx.lifecycle.LifecycleObserver {
    void handle(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.Lifecycle.Event lifecycleEvent);
}
