package unnamed;

/**
 * Hash and error helpers. (The class also held the crash reporting library's own remote-config
 * rollouts subscriber callback; the served library has it, and nothing in the app called it.)
 */
public final class RolloutsSubscriberRegistrar {
    /**
     * Integer.hashCode(i) is i. Example: combineHash(3, 4, 31) = (3 + 4) * 31 = 217.
     */
    public static int combineHash(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Always throws. The message joins obj, obj2 and i with no separators.
     */
    public static void throwCannotCreateBindings(Object obj, int i, Object obj2) {
        throw new IllegalArgumentException("Cannot create TypeBindings for class " + obj + obj2 + i);
    }
}
