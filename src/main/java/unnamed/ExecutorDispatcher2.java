/*
 * Completion listener that schedules a DispatchRunnable on the executor only for successful
 * events. The runnable receives this dispatcher and the event. Unsuccessful events are ignored.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher2 implements CompletionListener
{

    public final Executor executor;
    public final TaskCallback callback;
    public final Object lock;

    public ExecutorDispatcher2(final Executor executor, final TaskCallback callback)
    {
        this.lock = new Object();
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Event event)
    {
        if (event.isSuccessful()) {
            synchronized (this.lock) {}
            // Runs on the executor's thread, not on the thread that reported completion.
            this.executor.execute(new DispatchRunnable(this, event));
        }
    }
}
