package unnamed;

import android.os.Process;

/**
 * Wraps a task so the thread's priority is reset before every run.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        // Run the wrapped task at the default thread priority.
        Process.setThreadPriority(0);
        this.delegate.run();
    }
}
