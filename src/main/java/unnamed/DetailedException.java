/*
 * Checked exception whose message, when one is given, must be non-empty. The no-arg form has no
 * message.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class DetailedException extends Exception {
    public DetailedException(final String message) {
        super(checkedMessage(message));
    }

    public DetailedException() {
    }

    /**
     * Runs inside the super call, so Preconditions rejects a null or empty message before the
     * Exception is built.
     */
    private static String checkedMessage(final String message) {
        Preconditions.checkNotEmpty(message, "Detail message must not be empty");
        return message;
    }
}
