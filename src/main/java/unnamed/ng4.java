/*
 * Variant of m71 that updates fields of mh4 and vg4 objects with plain code and locks, without
 * atomic field updaters. c0, d0 and e0 are compare-and-set operations on the future's h, g and i
 * fields. Each locks the future, swaps in the new value only if the current one is the expected
 * object by reference, and returns whether it did. Y and a0 are plain writes to a node without a
 * lock.
 */
package unnamed;

public final class ng4 extends m71 {

    public ng4(int i) {
        super(i);
    }

    @Override
    public final void Y(vg4 node, vg4 next) {
        // Plain write with no lock; it is visible to other threads only through later
        // synchronization.
        node.b = next;
    }

    @Override
    public final void a0(vg4 node, Thread thread) {
        node.a = thread;
    }

    @Override
    public final boolean c0(mh4 future, xc4 cmp, xc4 val) {
        boolean mask;
        synchronized (future) {
            // The comparison uses identity (==), not equals, so only the exact expected object
            // allows the swap.
            if (future.h == cmp) {
                future.h = val;
                mask = true;
            } else {
                mask = false;
            }
        }
        return mask;
    }

    @Override
    public final boolean d0(mh4 future, Object cmp, Object val) {
        boolean mask;
        synchronized (future) {
            // Same compare-and-set as c0, applied to field g.
            if (future.g == cmp) {
                future.g = val;
                mask = true;
            } else {
                mask = false;
            }
        }
        return mask;
    }

    @Override
    public final boolean e0(mh4 future, vg4 cmp, vg4 val) {
        boolean mask;
        synchronized (future) {
            // Same compare-and-set, applied to the node field i.
            if (future.i == cmp) {
                future.i = val;
                mask = true;
            } else {
                mask = false;
            }
        }
        return mask;
    }
}
