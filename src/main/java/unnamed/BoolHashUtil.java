package unnamed;

/**
 * One step of a value class's hashCode for a boolean field: (hash + field's hash) * multiplier.
 */
public final class BoolHashUtil {
    private BoolHashUtil() {
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return combineBoolean(hash, multiplier, value);
    }
}
