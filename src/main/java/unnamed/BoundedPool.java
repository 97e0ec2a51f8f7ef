/*
 * Keeps pooled items in a LinkedList and records a capacity, a minimum size and a maximum size,
 * all checked when the pool is built. acquire takes the item at the head of the list and returns
 * null when the list is empty.
 */
package unnamed;

import java.util.LinkedList;

public class BoundedPool<V>
{
    public final int capacity;
    public final int minSize;
    public final LinkedList<V> items;
    public int maxSize;

    public BoundedPool(final int capacity, final int minSize, final int maxSize) {
        // The capacity must be positive, while both sizes may be zero; a failed check throws from
        // Preconditions before any field is set.
        com.facebook.common.internal.Preconditions.checkArgument(capacity > 0);
        com.facebook.common.internal.Preconditions.checkArgument(minSize >= 0);
        com.facebook.common.internal.Preconditions.checkArgument(maxSize >= 0);
        this.capacity = capacity;
        this.minSize = minSize;
        this.items = new LinkedList<V>();
        this.maxSize = maxSize;
    }

    public V acquire() {
        return (V)this.items.poll();
    }
}
