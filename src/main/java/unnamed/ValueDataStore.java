/*
 * Wraps a HashMap and uses the map's text as its own string form. The static block creates a
 * LogTag named ExpirableValueDataStore when the class loads and keeps no reference to it.
 */
package unnamed;

import java.util.HashMap;

public final class ValueDataStore {
    public final HashMap map;

    @Override
    public String toString() {
        return this.map.toString();
    }

    public ValueDataStore() {
        this.map = new HashMap();
    }

    static {
        new LogTag("ExpirableValueDataStore");
    }
}
