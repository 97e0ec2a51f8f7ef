// Stands for kotlin's empty-sequence failure (Sequence.first() on no elements): error throws NoSuchElementException.
package unnamed;

public final class ErrorLogger {
    public static void error(String message) { throw new java.util.NoSuchElementException(message); }
    public static void reportError(String message) { error(message); }
}
