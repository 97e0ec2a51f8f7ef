/*
 * Executor service that runs each task synchronously on the calling thread, shared as the DIRECT
 * singleton. Its lifecycle methods do nothing, so it never reports shutdown or termination.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class DirectExecutor extends AbstractExecutorService implements AutoCloseable {

    public static final DirectExecutor DIRECT = new DirectExecutor();

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        return true;
    }

    @Override
    public final void close() {
        if ((Object) this != ForkJoinPool.commonPool()) {
            for (int i = 0; i == 0; i = 1) {
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // Runs inline; an exception here reaches the caller of execute, while submit's FutureTask
        // captures it instead.
        runnable.run();
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final List<Runnable> shutdownNow() {
        // Tasks are never queued, so nothing is pending to return.
        return Collections.EMPTY_LIST;
    }
}
