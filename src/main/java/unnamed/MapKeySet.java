/*
 * Acts as the key set view of an immutable map. Membership and size come from the map, and
 * iteration, array copies and asList come from the list view supplied at construction.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends ImmutableSetBase {
    public final transient ImmutableListView list;
    public final transient ImmutableMapBase map;

    public MapKeySet(ImmutableMapBase map, ImmutableListView list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final ImmutableListBase asList() {
        return this.list;
    }

    @Override
    public final boolean contains(Object object) {
        // A key counts as present only if the map returns a non-null value for it.
        return this.map.get(object) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objects) {
        return this.list.copyIntoArray(objects);
    }

    @Override
    public final Iterator iterator() {
        // Iteration always starts at index 0 of the list.
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Size is the map's count field and is not taken from the list.
        return this.map.count;
    }
}
