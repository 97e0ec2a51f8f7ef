/*
 * Value paired with an int code, with the offset passed to BaseValue.
 */
package unnamed;

public final class SizedValue<T> extends BaseValue<T> {
    public final T value;
    public final int code;

    /**
     * The parameter order is (code, offset, value). The cast to T is unchecked, so a wrong type
     * surfaces only when the value is used.
     */
    public SizedValue(int sizeValue, int offset, Object value) {
        super(offset);
        this.value = (T) value;
        this.code = sizeValue;
    }
}
