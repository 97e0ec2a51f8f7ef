/*
 * Thread factory whose threads are named fonts-androidx and, once started, set their own Android
 * thread priority to 10 before running the task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new FontThread(runnable);
    }

    public static final class FontThread extends Thread {
        public final int priority;

        @Override
        public void run() {
            // Process.setThreadPriority(int) acts on the calling thread, so it must run inside
            // run, on the new thread itself.
            android.os.Process.setThreadPriority(this.priority);
            super.run();
        }

        public FontThread(Runnable runnable) {
            super(runnable, "fonts-androidx");
            this.priority = 10;
        }
    }
}
