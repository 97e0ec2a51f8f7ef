/*
 * Holds one static int constant, defaultValue, fixed at zero.
 */
package unnamed;

public final class ConstantsHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        ConstantsHolder.class.getClassLoader();
    }
}
