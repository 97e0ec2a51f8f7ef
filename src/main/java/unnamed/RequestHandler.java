package unnamed;

public interface RequestHandler extends OnStateChangeSource {
    /**
     * Receives the owner and the lifecycle event it just went through.
     */
    void handle(LifecycleOwner lifecycleOwner, LifecycleTracker.Event lifecycleEvent);
}
