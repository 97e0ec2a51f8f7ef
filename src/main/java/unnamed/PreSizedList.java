/*
 * ArrayList subclass whose only addition is a constructor taking an initial capacity.
 */
package unnamed;

import java.util.ArrayList;

public final class PreSizedList<E> extends ArrayList<E> {
    public PreSizedList(int initialCapacity) {
        super(initialCapacity);
    }
}
