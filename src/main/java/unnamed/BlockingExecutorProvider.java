/*
 * Each get call builds a cached thread pool whose thread factory is labelled "Firebase Blocking",
 * then wraps it together with the value of ExecutorsRegistrar.d in an ni0.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements yl2 {

    @Override
    public final Object get() {
        yq1<ScheduledExecutorService> blockingLazy = ExecutorsRegistrar.a;
        ExecutorService factory = Executors.newCachedThreadPool(new s70("Firebase Blocking", 11, null));
        return new ni0(factory, ExecutorsRegistrar.d.get());
    }
}
