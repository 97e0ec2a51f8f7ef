/*
 * Creates every thread through the default thread factory, wraps each task in PriorityRunnable,
 * and gives all threads the same fixed name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable);
        Thread newThread = this.defaultFactory.newThread(priorityRunnable);
        newThread.setName(this.threadName);
        return newThread;
    }
}
