/*
 * Cursor over an ImmutableList. It reads the list size once at construction, and hasNext is true
 * while index is below that size.
 */
package unnamed;

public final class IndexedIterator extends ImmutableList.ImmutableListBase {
    public final ImmutableList list;
    public int index;
    public final int size;

    public IndexedIterator(ImmutableList list) {
        this.list = list;
        this.index = 0;
        this.size = list.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
