/*
 * Calls onRelease(true) on every ListenerRegistry listener, then clears the registry's scheduled
 * flag. Nothing runs, and the flag stays set, while CrashGuard lists ListenerRegistry as crashing.
 * Any Throwable is handed to CrashGuard.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReleaseTask implements Runnable {
    @Override
    public final void run() {
        AtomicBoolean scheduled = ListenerRegistry.scheduled;
        if (CrashGuard.crashingClasses.contains(ListenerRegistry.class)) {
            return;
        }
        try {
            // The flag is cleared even when a listener throws.
            try {
                for (ListenerRegistry.Listener listener : (ArrayList<ListenerRegistry.Listener>) ListenerRegistry.listeners) {
                    listener.onRelease(true);
                }
            } finally {
                scheduled.set(false);
            }
        } catch (Throwable th) {
            CrashGuard.handle(th, ListenerRegistry.class);
        }
    }
}
