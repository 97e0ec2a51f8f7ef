/*
 * HashSet filled from a collection, so duplicates collapse; RESERVED is the constant 0.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

public final class SetCopy<E> extends HashSet<E> {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    public SetCopy(Collection collection) {
        super(collection);
    }
}
