/*
 * On any event, drops one key from a cache's entries map and then cancels the scheduled future
 * without interrupting it if it is running. The three fields are typed Object and cast only inside
 * call, so a wrong type surfaces there as a ClassCastException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class RemoveCancelCallback implements Callback {
    @NonNull
    public final Object cache;

    @NonNull
    public final Object key;

    @NonNull
    public final Object future;

    public RemoveCancelCallback(
        @NonNull Object cache,
        @NonNull Object key,
        @NonNull Object future
    ) {
        super();
        this.cache = cache;
        this.key = key;
        this.future = future;
    }

    @Override
    public void call(@NonNull final Event event) {
        Cache current = (Cache) this.cache;
        String key = (String) this.key;
        Future future = (ScheduledFuture) this.future;
        synchronized (current.entries) {
            current.entries.remove(key);
        }

        future.cancel(false);
    }
}
