/*
 * Coroutine scheduling contract: one method returns a DisposableHandle for a timed Runnable, and
 * the other takes a time and a cancellable continuation.
 */
package unnamed;

public interface ScheduledTaskSink {

    kotlinx.coroutines.DisposableHandle schedule(long durationMillis, Runnable onTimeout, kotlin.coroutines.CoroutineContext context);

    void handleTick(long timeMillis, kotlinx.coroutines.CancellableContinuation continuation);

}
