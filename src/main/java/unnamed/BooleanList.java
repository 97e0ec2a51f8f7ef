/*
 * Declares a random-access list of booleans on MutableListBase, whose protected constructor passes
 * false to the base class.
 */
package unnamed;

import java.util.RandomAccess;

public final class BooleanList extends MutableListBase<Boolean> implements RandomAccess, MutableListMarker
{
    public final void add(final boolean b) {
        throw null;
    }

    public final void removeAt(final int n) {
        throw null;
    }

    protected BooleanList() {
        super(false);
    }
}
