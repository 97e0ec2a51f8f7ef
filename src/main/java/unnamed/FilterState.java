/*
 * Mutable holder for a name, a type and a tag set, with a FilterSource that is fixed at
 * construction.
 */
package unnamed;

import java.util.HashSet;

public final class FilterState {
    public String name;
    public final FilterSource source;
    public String type;
    public HashSet<String> tags;

    public FilterState(FilterSource source) {
        this.source = source;
    }
}
