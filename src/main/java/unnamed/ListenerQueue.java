/*
 * Collects completion listeners and later calls each one with a single task, removing it as it
 * runs. A lock guards the deque and the draining flag, and drain runs the listeners on the calling
 * thread.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ListenerQueue {
    public ArrayDeque<com.google.android.gms.tasks.OnCompleteListener> pending;
    public boolean draining;
    public final Object lock = new Object();

    public final void enqueue(com.google.android.gms.tasks.OnCompleteListener listener) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque<>();
            }

            pending.add(listener);
        }
    }

    public final void drain(com.google.android.gms.tasks.Task task) {
        synchronized (lock) {
            // Only one caller drains at a time. A second drain, or one before any enqueue, returns
            // at once.
            if (pending != null && !draining) {
                draining = true;
            } else {
                return;
            }
        }

        while (true) {
            com.google.android.gms.tasks.OnCompleteListener next;
            synchronized (lock) {
                next = pending.poll();
                if (next == null) {
                    draining = false;
                    return;
                }
            }

            // Called outside the lock, so a listener can enqueue more, and this same loop then
            // picks those up.
            next.onComplete(task);
        }
    }
}
