/*
 * Lazy value known from the start: getValue returns the stored value, and toString prints it, or
 * null for none.
 */
package unnamed;

import java.io.Serializable;

public final class ResolvedLazy<T>
        implements LazyValue<T>, Serializable {

    public final T value;

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    public ResolvedLazy(T value) {
        this.value = value;
    }
}
