/*
 * Each get() wraps a brand-new single-thread executor in bz2, so callers never share a thread;
 * InstanceHolder keeps one provider.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements ss0 {

    @Override
    public final Object get() {
        return new bz2(Executors.newSingleThreadExecutor());
    }

    public static final class InstanceHolder {
        public static final SingleThreadExecutorProvider instance = new SingleThreadExecutorProvider();
    }
}
