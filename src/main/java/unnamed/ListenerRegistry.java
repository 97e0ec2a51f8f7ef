/*
 * Holder of two untyped fields whose contents depend on the constructor used. One form holds a
 * 64-capacity HashMap and an AtomicReference, one holds a refresh layout and a recycler view, and
 * one holds an executor and an ArrayDeque. Both get methods assume the map form and read the map
 * under this object's lock.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerRegistry {
    public final Object primary;
    public final Object secondary;

    public ListenerRegistry() {
        this.primary = new HashMap<>(64);
        this.secondary = new AtomicReference<>();
    }

    public final ValueSerializer get(TypeDescriptor type) {
        synchronized (this) {
            // The lookup wraps the type in a new TypeLookupKey, so a match depends on that key's
            // equality, and an absent entry returns null.
            return (ValueSerializer) ((HashMap) this.primary).get(new TypeLookupKey(type));
        }
    }

    public final ValueSerializer get(Class<?> cls) {
        synchronized (this) {
            return (ValueSerializer) ((HashMap) this.primary).get(new TypeLookupKey(cls, false));
        }
    }

    public ListenerRegistry(FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.primary = swipeRefreshLayout;
        this.secondary = recyclerView;
    }

    public ListenerRegistry(Executor executor) {
        // getClass() rejects a null executor with NullPointerException.
        executor.getClass();
        this.primary = executor;
        this.secondary = new ArrayDeque<>();
    }
}
