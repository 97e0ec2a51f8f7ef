/*
 * Mutable, serializable int holder whose string form is the bare decimal value, so 42 prints as
 * "42".
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class Counter implements Serializable {
    public int value;

    @NonNull
    public String toString() {
        return String.valueOf(this.value);
    }
}
