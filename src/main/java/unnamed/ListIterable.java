/*
 * Adapts a List to a Kotlin Sequence. Each iterator call returns a fresh iterator over the live
 * list, so the sequence can be traversed more than once.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListIterable implements kotlin.sequences.Sequence<Object> {
    public final List items;

    public ListIterable(List list) {
        this.items = list;
    }

    @Override
    public final Iterator<Object> iterator() {
        return this.items.iterator();
    }
}
