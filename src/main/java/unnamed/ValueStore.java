/*
 * Holds a map of values: EMPTY wraps the immutable empty map, and new instances a mutable HashMap.
 * instance is volatile for cross-thread visibility.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueStore {
    public static final ValueStore EMPTY = new ValueStore(0);
    public static volatile ValueStore instance;
    public final Map map;

    public ValueStore() {
        map = new HashMap<>();
    }

    public ValueStore(int n) {
        map = Collections.EMPTY_MAP;
    }
}
