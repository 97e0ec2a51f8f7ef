// Stands for the generated view bindings' missing-view failure: throwNullPointer throws NullPointerException.
package unnamed;

public final class ExceptionThrower {
    public static void throwNullPointer(String message) { throw new NullPointerException(message); }
}
