/*
 * Float list type on the mutable list base, built with false passed to that base and marked
 * random-access.
 */
package unnamed;

import java.util.RandomAccess;

public final class FloatArrayList extends MutableListBase<Float> implements RandomAccess, PrimitiveList {
    protected FloatArrayList() {
        super(false);
    }

    public final void addFloat(float f) {
        throw null;
    }

    public final void removeFloatAt(int index) {
        throw null;
    }
}
