/*
 * List extension declaring three extra raw-typed operations: pop, trim and snapshot.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    Object pop();

    void trim();

    List<?> snapshot();
}
