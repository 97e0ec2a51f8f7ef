/*
 * Builds a scheduler for background work from a fixed thread pool and the scheduled executor held
 * by ExecutorsRegistrar.d. The pool's threads come from NamedThreadFactory3, which is given a
 * StrictMode policy that detects every violation and logs it.
 */
package unnamed;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorFactory implements Provider4 {
    @Override
    public Object get() {
        LazyProvider<ScheduledExecutorService> lightExecutorService = ExecutorsRegistrar.a;

        // At least two threads: one core gives 2, eight cores give 8.
        int threadPoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();

        ExecutorService executorService = Executors.newFixedThreadPool(
                threadPoolSize,
                new NamedThreadFactory3("Firebase Lite", 0, policy)
        );

        return new ExecutorScheduler(executorService, ExecutorsRegistrar.d.get());
    }
}
