/*
 * Walks an array from index 0 upward, reading the given array itself rather than a copy; remove
 * always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator<T> implements Iterator<T> , kotlin.jvm.internal.markers.KMappedMarker{
    /**
     * Public and mutable, so outside writes move the cursor that hasNext and next both use.
     */
    public int index = 0;
    public final T[] array;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return this.index < array.length;
    }

    /**
     * Reading past the end restores index and throws NoSuchElementException with the message.
     */
    @Override
    public final T next() {
        try {
            // index++ takes effect before the failing access, which is why the catch steps it
            // back.
            return array[index++];
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            --index;
            ErrorLogger.error(e.getMessage());
            throw new java.util.NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
