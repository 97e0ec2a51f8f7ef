/*
 * ViewModel that owns AutoCloseable resources in a CloseableStore, keyed in a map plus an unkeyed
 * set, guarded by the store's lock. setCloseable stores a resource and closes the one it replaces.
 * clearCloseables marks the store closed, closes everything it holds, then calls the onCleared
 * hook. After that, any resource handed to setCloseable is closed at once instead of being kept.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class ClosableViewModel extends androidx.lifecycle.ViewModel
{
    public final CloseableStore closeables;

    public ClosableViewModel() {
        this.closeables = new CloseableStore();
    }

    public final void setCloseable(final String key, final AutoCloseable closeable) {
        final CloseableStore closeables = this.closeables;
        if (closeables != null) {
            // Once the store is closed, the new resource is closed right away and is not stored,
            // so it cannot outlive the view model.
            if (closeables.closed) {
                CloseableStore.closeQuietly(closeable);
            }
            else {
                final AutoCloseable previous;
                synchronized (closeables.lock) {
                    previous = (AutoCloseable)closeables.map.put(key, closeable);
                }
                // The replaced resource is closed after the lock is released, so a slow close does
                // not block other threads that use the store.
                CloseableStore.closeQuietly(previous);
            }
        }
    }

    public final void clearCloseables() {
        final CloseableStore closeables = this.closeables;
        if (closeables != null && !closeables.closed) {
            // The flag is set before closing begins, so setCloseable calls made from now on close
            // their argument instead of adding it.
            closeables.closed = true;
            synchronized (closeables.lock) {
                for (final AutoCloseable closeable : (Collection<AutoCloseable>)closeables.map.values()) {
                    CloseableStore.closeQuietly(closeable);
                }
                final Iterator iterator2 = closeables.set.iterator();
                while (iterator2.hasNext()) {
                    CloseableStore.closeQuietly((AutoCloseable)iterator2.next());
                }
                // Only the unkeyed set is emptied here; the map keeps its closed entries.
                closeables.set.clear();
                final Unit2 instance = Unit2.INSTANCE;
            }
        }
        // onCleared runs on every call, including calls made after the store was already closed.
        this.onCleared();
    }

    /**
     * The cast to T is unchecked; a caller expecting the wrong type gets a ClassCastException at
     * its own assignment, not here.
     */
    public final <T extends AutoCloseable> T getCloseable(final String key) {
        final CloseableStore closeables = this.closeables;
        if (closeables != null) {
            final AutoCloseable closeable;
            synchronized (closeables.lock) {
                closeable = (AutoCloseable)closeables.map.get(key);
            }
            return (T)closeable;
        }
        return null;
    }
    
    /**
     * Empty hook for subclasses, called at the end of clearCloseables.
     */
    public void onCleared() {
    }
}
