/*
 * HashMap subclass whose static factories build read-only maps of one or two string entries. If
 * ofPair gets two equal keys, it keeps one entry holding the second value. The map-taking
 * constructor copies the given entries.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SmallHashMap<K, V> extends HashMap<K, V> {
    public static Map ofSingle(String k1, String v1) {
        Map m = new HashMap<>(1);
        m.put(k1, v1);
        // The wrapper rejects put and remove, while the backing map stays private to this method.
        return Collections.unmodifiableMap(m);
    }
    public static Map ofPair(String k1, String v1, String k2, String v2) {
        Map m = new HashMap<>(2);
        m.put(k1, v1);
        m.put(k2, v2);
        return Collections.unmodifiableMap(m);
    }

    public SmallHashMap() {
        throw null;
    }

    public SmallHashMap(Map map) {
        super(map);
    }
}
