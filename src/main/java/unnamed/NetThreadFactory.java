/*
 * Creates daemon threads named "NetThread" followed by the next counter value, so these threads
 * never keep the JVM alive on their own.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetThreadFactory implements ThreadFactory {

    /**
     * Must be assigned before the first newThread call; each call takes and advances one number
     * from it.
     */
    public AtomicInteger threadCount;

    @Override
    public final Thread newThread(final Runnable r) {
        final Thread thread = new Thread(r, "NetThread" + threadCount.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
