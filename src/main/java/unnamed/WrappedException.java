/*
 * Unchecked exception that only wraps a cause, so a checked throwable can propagate unchecked.
 */
package unnamed;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
