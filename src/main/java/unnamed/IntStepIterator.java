/*
 * Counts up by one from first to last, both included, and keeps hasNext as a public field that
 * turns false once last is returned. For example, first 3 and last 5 give 3, 4, 5, while first 5
 * and last 4 give nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stands for kotlin.ranges.IntProgressionIterator (step 1): hasNext is a field, nextInt gives the next int. */
public final class IntStepIterator implements Iterator<Integer> {
    public boolean hasNext;
    private int next;
    private final int last;

    public IntStepIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.hasNext = first <= last;
    }

    public int nextInt() {
        if (!hasNext) throw new NoSuchElementException();
        int value = next;
        // Stopping at last before incrementing means a last of Integer.MAX_VALUE ends cleanly and
        // does not wrap next around.
        if (value == last) hasNext = false; else next++;
        return value;
    }

    @Override
    public boolean hasNext() { return hasNext; }

    @Override
    public Integer next() { return nextInt(); }
}
