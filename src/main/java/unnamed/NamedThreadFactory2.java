/*
 * Thread factory that gives every thread it creates the same name and the same daemon flag, both
 * fixed at construction.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedThreadFactory2(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        boolean isDaemon = daemon;
        // The factory returns the thread unstarted, and setDaemon has to be called before start,
        // so the flag is set here.
        thread.setDaemon(isDaemon);
        return thread;
    }
}
