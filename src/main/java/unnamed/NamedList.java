/*
 * Pairs a name with a list of entries and stores the list as passed. DEFAULT_INDEX is 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public static final int DEFAULT_INDEX = 0;
    public final String name;
    public final List<ListEntry> items;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public NamedList(String name, List<ListEntry> items) {
        this.name = name;
        this.items = items;
    }
}
