/*
 * Runs tasks one after another on an executor by chaining each new task onto the last one queued.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock;

    public Event<?> tailTask;

    public SerialExecutor(ExecutorService executor) {
        this.lock = new Object();
        // A completed starting task lets the first enqueue chain at once.
        this.tailTask = Tasks.forResult(null);
        this.executor = executor;
    }

    public final Event<Void> enqueue(Runnable task) {
        synchronized (this.lock) {
            // Chaining and moving the tail under the lock keeps queue order equal to call order.
            Event next = this.tailTask.continueWithTask(this.executor, new RunnableWrapper(task));
            this.tailTask = next;
            return next;
        }
    }

    @Override
    public final void execute(Runnable command) {
        // Bypasses the chain and runs the command directly.
        this.executor.execute(command);
    }
}
