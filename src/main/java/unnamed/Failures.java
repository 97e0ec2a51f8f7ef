// Stands for the generated view bindings' missing-view failure (throws NullPointerException, as the bindings' own code does).
package unnamed;

public class Failures {
    public static void fail(String message) { throw new NullPointerException(message); }

    public static void throwNullPointer(String message) { throw new NullPointerException(message); }
}
