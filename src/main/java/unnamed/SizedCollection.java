/*
 * Collection whose size is read from the backing map's size field. Every subclass must be a
 * MapBackedCollection, or size() throws ClassCastException.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection<E> extends AbstractCollection<E> implements Collection<E>, CollectionMarker {
    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return ((MapBackedCollection) this).backing.size;
    }
}
