/*
 * Abstract Comparator base with two empty constructors, leaving compare to subclasses.
 */
package unnamed;

import java.util.Comparator;

public abstract class AbstractComparator implements Comparator {
    public AbstractComparator() {}

    public AbstractComparator(int i) {}
}
