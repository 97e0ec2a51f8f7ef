/*
 * Runs the owner's pending task off the main thread, moving itself to the worker pool when it
 * starts on the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadCheckRunnable implements Runnable {
    public final PeriodicTask owner;

    public MainThreadCheckRunnable(PeriodicTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PeriodicTask owner = this.owner;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Never run on the main thread; hand off to the worker pool.
            ThreadPool pool = owner.executors.pool;
            Checks.checkNotNull(pool);
            // The same runnable is resubmitted, so the work happens on a pool thread in the next
            // run.
            pool.executor.submit(this);
        } else {
            boolean shouldFire = owner.pending != 0L;
            // The pending flag is cleared before fire, so a pending value set during fire is kept
            // for the next run.
            owner.pending = 0L;
            if (shouldFire) {
                owner.fire();
            }
        }
    }
}
