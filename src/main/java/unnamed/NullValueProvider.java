package unnamed;

/**
 * get() always returns null, so callers must handle a null value.
 */
public final class NullValueProvider implements yl2 {
    @Override
    public Object get() {
        return null;
    }
}
