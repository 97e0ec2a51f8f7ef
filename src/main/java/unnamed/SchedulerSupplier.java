/*
 * Supplies an empty set for id 0. For any other id it supplies a one-thread scheduled executor
 * whose thread factory is NamedThreadFactory3 with "Firebase Scheduler".
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerSupplier implements Provider4 {
    public final int id;

    public SchedulerSupplier(int i) {
        this.id = i;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        switch (this.id) {
            case 0:
                return Collections.EMPTY_SET;
            default:
                SynchronizedLazy<ScheduledExecutorService> synchronizedLazy = ExecutorsRegistrar.a;
                // Each call creates a new single-thread executor rather than reusing an earlier
                // one.
                return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory3("Firebase Scheduler", 0, null));
        }
    }
}
