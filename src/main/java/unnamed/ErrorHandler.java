/*
 * Maps a failure exception to an object returned to the caller.
 */
package unnamed;

public interface ErrorHandler {
    Object handle(FailureException exception);
}
