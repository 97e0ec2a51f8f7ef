/*
 * Final unchecked exception that extends Gson's JsonParseException, with constructors for a
 * message, a cause, or both, each passed straight to the superclass.
 */
package unnamed;

public final class ApiException extends com.google.gson.JsonParseException {
    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
