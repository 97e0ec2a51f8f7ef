/*
 * Builds, once per process, a backing pool and a DepthLimitedExecutor that runs tasks on the
 * calling thread until nesting gets deep and then hands them to that pool. The pool type depends
 * on java.runtime.name: Android gets a ThreadPoolExecutor sized by y7.c and y7.d over an unbounded
 * queue, and anything else gets a cached thread pool.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton of executors for general tasks.
 */
public final class TaskExecutors {
    public static final TaskExecutors instance = new TaskExecutors();

    public final ExecutorService executor;
    public final DepthLimitedExecutor threadExecutor;

    public TaskExecutors() {
        ExecutorService executorService;
        String property = System.getProperty("java.runtime.name");
        // A missing property counts as not running on Android.
        if ((property == null ? false : property.toLowerCase(Locale.US).contains("android"))) {
            y7 y7Var = y7.b;
            int i = y7.c;
            int i2 = y7.d;
            LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i, i2, 1L, timeUnit, linkedBlockingQueue);
            // Core threads also end after one idle second, so an idle pool holds no threads.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executorService = threadPoolExecutor;
        } else {
            executorService = Executors.newCachedThreadPool();
        }
        this.executor = executorService;
        Executors.newSingleThreadScheduledExecutor();
        DepthLimitedExecutor depthLimitedExecutor = new DepthLimitedExecutor();
        ThreadLocal<Integer> threadLocal = new ThreadLocal<>();
        depthLimitedExecutor.depth = threadLocal;
        this.threadExecutor = depthLimitedExecutor;
    }

    /**
     * An executor which has a limit for reentrance depth. If the depth is not exceeded the task will be
     * executed on the current thread. If the depth is exceeded the task will be posted to the
     * executor backend.
     */
    public static final class DepthLimitedExecutor implements Executor {
        /**
         * Per-thread count of execute calls still running; no entry means zero.
         */
        public ThreadLocal<Integer> depth;

        public final void decrementDepth() {
            ThreadLocal<Integer> threadLocal = this.depth;
            Integer num = threadLocal.get();
            if (num == null) {
                num = 0;
            }
            int intValue = num.intValue() - 1;
            // At zero the entry is removed rather than stored, so threads with no work in progress
            // keep nothing here.
            if (intValue == 0) {
                threadLocal.remove();
            } else {
                threadLocal.set(intValue);
            }
        }

        @Override
        public final void execute(Runnable runnable) {
            ThreadLocal<Integer> threadLocal = this.depth;
            Integer num = threadLocal.get();
            if (num == null) {
                num = 0;
            }
            int intValue = num.intValue() + 1;
            threadLocal.set(intValue);
            try {
                // Example: a task that calls execute inside itself runs inline for depths 1 to 15;
                // the 16th nested call goes to the pool, whose thread starts counting from zero
                // again.
                if (intValue <= 15) {
                    runnable.run();
                } else {
                    TaskExecutors.instance.executor.execute(runnable);
                }
            } finally {
                // finally undoes the increment even when the task throws or is handed off.
                decrementDepth();
            }
        }
    }
}
