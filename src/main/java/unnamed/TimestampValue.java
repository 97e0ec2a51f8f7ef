/*
 * Holds a single serializable long that prints as its decimal digits.
 */
package unnamed;

import java.io.Serializable;

public final class TimestampValue implements Serializable {

    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
