/*
 * Exposes the number of Kind constants, read once when the class initializes.
 */
package unnamed;

import java.io.Serializable;

public final class EnumCounts implements Serializable {

    public static final int ENUM_COUNT = Kind.values().length;
}
