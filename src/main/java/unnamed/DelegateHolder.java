/*
 * Holds a non-null AppContext delegate.
 */
package unnamed;

public final class DelegateHolder {
    public final AppContext delegate;

    public DelegateHolder(AppContext delegate) {
        // Throws NullPointerException at construction rather than on later use.
        delegate.getClass();
        this.delegate = delegate;
    }
}
