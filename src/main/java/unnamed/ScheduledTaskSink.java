package unnamed;

public interface ScheduledTaskSink {

    /**
     * The returned handle cancels the scheduled timeout.
     */
    Cancellable schedule(long durationMillis, TimeoutAction onTimeout, CoroutineContext context);

    void handleTick(long timeMillis, CancellableContinuationImpl continuation);

}
