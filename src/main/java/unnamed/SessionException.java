/*
 * Facebook SDK exception type that carries only a message.
 */
package unnamed;

public final class SessionException extends com.facebook.FacebookException {
    public SessionException(String message) {
        super(message);
    }
}
