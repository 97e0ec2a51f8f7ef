/*
 * Supplies whatever Config.shared.defaultValue holds at the time of each call.
 */
package unnamed;

public final class DefaultValueProvider implements ValueSupplier {
    @Override
    public final Object getDefault() {
        return Config.shared.defaultValue;
    }

    public DefaultValueProvider() {
    }
}
