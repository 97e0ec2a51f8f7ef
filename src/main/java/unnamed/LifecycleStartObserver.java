/*
 * Starts the given session manager when the lifecycle it watches emits ON_START, and ignores every
 * other event. Before the start call, the observer is passed to the lifecycle's c method.
 */
package unnamed;

public final class LifecycleStartObserver implements RequestHandler {
    public final Lifecycle lifecycle;
    public final SessionManager sessionController;

    public LifecycleStartObserver(final Lifecycle lifecycle, final SessionManager sessionController) {
        this.lifecycle = lifecycle;
        this.sessionController = sessionController;
    }

    @Override
    public final void handle(final LifecycleOwner source, final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Runs once: the observer removes itself on the first start event.
            this.lifecycle.c(this);
            final SessionManager sessionController = this.sessionController;
            sessionController.start();
        }
    }
}
