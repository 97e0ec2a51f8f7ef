/*
 * Cancels the job of a coroutine context once a Lifecycle is destroyed. The job is found under
 * CoroutineKeys.Key.KEY, and a context without one is left alone. The constructor cancels at once
 * if the lifecycle is already destroyed, and otherwise handle does it on a later event and also
 * stops observing.
 */
package unnamed;

public final class LifecycleScopeCloser extends AbstractDisposableBase implements RequestHandler {

    public final Lifecycle lifecycle;
    public final CoroutineContext owner;

    public LifecycleScopeCloser(Lifecycle lifecycle, CoroutineContext owner) {
        this.lifecycle = lifecycle;
        this.owner = owner;

        // This covers a context created after destruction, which would otherwise keep running.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            CoroutineKeys error = this.owner.get(CoroutineKeys.Key.KEY);
            if (error != null) {
                error.cancel(null);
            }
        }
    }

    @Override
    public void handle(LifecycleOwner source, Lifecycle.Event event) {
        // Once destroyed, stop observing and cancel the job of this context.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);
            CoroutineKeys error = this.owner.get(CoroutineKeys.Key.KEY);
            if (error != null) {
                error.cancel(null);
            }
        }
    }

    @Override
    public CoroutineContext getOwner() {
        return owner;
    }
}
