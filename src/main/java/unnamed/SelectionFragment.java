/*
 * Fragment base holding selection listeners without duplicates, in the order they were added.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SelectionFragment<S> extends BaseFragment2 {
    public final LinkedHashSet<ValueCallback3<S>> listeners = new LinkedHashSet<>();
}
