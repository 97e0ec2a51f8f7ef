/*
 * For each entry in the given map, passes the Integer value, ot1.a.INVALID_PAYLOD and the String
 * key to owner.i.l, then returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapEntryTask implements rc3.a {
    public final HashMap entries;
    public final ml3 owner;


    public MapEntryTask(ml3 owner, HashMap entries) {
        this.owner = owner;
        this.entries = entries;
    }

    @Override
    public final Object execute() {
        // Keys must be Strings and values Integers, or the casts fail with ClassCastException.
        for (Map.Entry e : (Set<Map.Entry>) this.entries.entrySet()) {
            this.owner.i.l((Integer) e.getValue(), ot1.a.INVALID_PAYLOD, (String) e.getKey());
        }
        return null;
    }
}
