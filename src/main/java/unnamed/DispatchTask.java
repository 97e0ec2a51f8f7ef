/*
 * Packages one deferred call as a Runnable: run passes the stored target to the stored dispatcher
 * and does nothing else itself.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final DispatchTarget target;
    public final TargetDispatcher dispatcher;

    public DispatchTask(DispatchTarget dispatchTarget, TargetDispatcher targetDispatcher) {
        target = dispatchTarget;
        dispatcher = targetDispatcher;
    }

    @Override
    public final void run() {
        dispatcher.dispatch(target);
    }
}
