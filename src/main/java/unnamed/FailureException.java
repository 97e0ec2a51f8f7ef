package unnamed;

/**
 * A failure handed to an ErrorHandler.
 */
public class FailureException extends RuntimeException {
    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
