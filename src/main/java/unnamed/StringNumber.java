/*
 * Number whose value is the original text, parsed again on each conversion. Equality and hashing
 * use the text itself, so numerically equal texts such as "1.0" and "1" are different values. Java
 * serialization writes a BigDecimal in its place and refuses to read this class directly.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

public final class StringNumber extends Number
{
    public final String rawValue;

    public StringNumber(final String rawValue) {
        this.rawValue = rawValue;
    }

    private void readObject(final ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Direct deserialization always fails; readers of a serialized StringNumber get the
        // BigDecimal from writeReplace.
        throw new InvalidObjectException("Deserialization is unsupported");
    }

    private Object writeReplace() {
        return new java.math.BigDecimal(this.rawValue);
    }

    @Override
    public final double doubleValue() {
        // Parsed on each call; text that is not a number throws NumberFormatException.
        return Double.parseDouble(this.rawValue);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StringNumber) {
            final StringNumber stringNumber = (StringNumber)o;
            return this.rawValue.equals(stringNumber.rawValue);
        }
        return false;
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.rawValue);
    }

    @Override
    public final int hashCode() {
        return this.rawValue.hashCode();
    }

    /**
     * Tries three steps in turn. Example: "42" parses as int; "4294967297" fails as int, parses as
     * long and narrows to 1; "2.7" fails both and gives 2 through BigDecimal. Text that is not a
     * number throws from the BigDecimal constructor.
     */
    @Override
    public final int intValue() {
        final String rawValue = this.rawValue;
        try {
            return Integer.parseInt(rawValue);
        }
        catch (NumberFormatException ex) {}
        try {
            return (int)Long.parseLong(rawValue);
        }
        catch (NumberFormatException ex) {
            return new java.math.BigDecimal(rawValue).intValue();
        }
    }

    @Override
    public final long longValue() {
        final String rawValue = this.rawValue;
        try {
            return Long.parseLong(rawValue);
        }
        catch (NumberFormatException ex) {
            // Decimal text such as "9.9" falls through to BigDecimal and gives 9.
            return new java.math.BigDecimal(rawValue).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.rawValue;
    }
}
