/*
 * Tasks posted on the main thread are batched and run together in one later handler callback on
 * the main looper. A post from any other thread runs its task at once on that thread. Two lists
 * are swapped under a lock so posting can continue while a batch runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MainThreadCallbackQueue extends CallbackQueue {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable flushTask;
    public ArrayList<CallbackQueue.Task> pending;
    public ArrayList<CallbackQueue.Task> flushing;
    public final Object lock;

    public MainThreadCallbackQueue() {
        Object syncLock = new Object();
        this.lock = syncLock;
        this.flushTask = new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    // The swap happens under the lock and the run happens outside it, so tasks
                    // posted meanwhile go to the emptied list and wait for the next flush.
                    ArrayList<CallbackQueue.Task> previous = flushing;
                    flushing = pending;
                    pending = previous;
                }

                int size = flushing.size();
                for (int i = 0; i < size; i++) {
                    flushing.get(i).execute();
                }

                flushing.clear();
            }
        };
        this.pending = new ArrayList<>();
        this.flushing = new ArrayList<>();
    }

    @Override
    public final void post(CallbackQueue.Task task) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            boolean isFirst;
            synchronized (lock) {
                if (pending.contains(task)) {
                    return;
                }

                pending.add(task);
                // Only the post that makes the list non-empty schedules a flush, so three posts
                // made before it runs share one handler callback.
                isFirst = pending.size() == 1;
            }

            if (isFirst) {
                handler.post(flushTask);
            }
        } else {
            task.execute();
        }

    }

    @Override
    public final void remove(CallbackQueue.Task task) {
        synchronized (lock) {
            this.pending.remove(task);
        }
    }
}
