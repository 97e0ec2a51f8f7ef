/*
 * Iterable over an ObjectSource: each iterator() call creates a new SourceIterator on the same
 * stored source.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object>, MappedMarker {
    public final ObjectSource source;

    public ObjectIterable(ObjectSource objectSource) {
        this.source = objectSource;
    }

    @Override
    public final Iterator<Object> iterator() {
        return (Iterator<Object>) (Iterator) new ObjectSource.SourceIterator(this.source);
    }
}
