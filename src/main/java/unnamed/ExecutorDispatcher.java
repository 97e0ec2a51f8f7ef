/*
 * On task completion, passes a DispatchRunnable wrapping this dispatcher and the finished task to
 * the executor. Any work that runnable does therefore runs on that executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements TaskCompletionHandler {
    public final Executor executor;
    public final TaskContinuation target;
    public final PendingTask callback;

    public ExecutorDispatcher(Executor executor, TaskContinuation target, PendingTask callback) {
        this.executor = executor;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Event task) {
        this.executor.execute(new DispatchRunnable(this, task));
    }
}
