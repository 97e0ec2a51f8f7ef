package unnamed;

/** Stands for the generated view binding's missing-view failure (throws NullPointerException). */
public final class ErrorHelper {
    public static void fail(String message) { throw new NullPointerException(message); }

    public static void throwNullPointer(String message) { throw new NullPointerException(message); }
}
