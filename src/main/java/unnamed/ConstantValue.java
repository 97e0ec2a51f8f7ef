/*
 * Wraps a fixed value by passing it unchanged to the BaseValue constructor.
 */
package unnamed;

public final class ConstantValue extends BaseValue {
    public ConstantValue(Object value) {
        super(value);
    }
}
