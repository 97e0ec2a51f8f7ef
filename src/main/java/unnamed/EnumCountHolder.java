/*
 * A Serializable class whose static initializer calls ValueKind.values(), which also initializes
 * ValueKind.
 */
package unnamed;

import java.io.Serializable;

public final class EnumCountHolder implements Serializable {
    static {
        int length = ValueKind.values().length;
    }
}
