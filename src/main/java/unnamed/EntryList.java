/*
 * Holds one mutable ArrayList of ListEntry, empty at construction and exposed directly.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryList {
    public final ArrayList<ListEntry> entries = new ArrayList<>();
}
