/*
 * Firebase Provider whose get() always returns null.
 */
package unnamed;

public final class NullValueProvider implements com.google.firebase.inject.Provider {
    @Override
    public Object get() {
        return null;
    }
}
