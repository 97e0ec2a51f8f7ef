/*
 * Abstract base for a call run against an ApiConnection. Each subclass holds a fixed status code
 * and implements execution plus the completion, exception and status callbacks.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int statusCode;

    public ApiCall(int statusCode) {
        this.statusCode = statusCode;
    }

    public abstract void onTaskFinished(CallTracker task, boolean b);

    public abstract void onException(final Exception ex);

    public abstract void onStatus(final Status status);

    public abstract void doExecute(ApiConnection adapter) throws DeadObjectException;


    /**
     * Converts an exception to a status
     */
    public static Status statusFromRemoteException(RemoteException exception) {
        // The message is the exception's simple class name, a colon, then its localized message.
        // For example, a DeadObjectException with no message yields "DeadObjectException: null".
        return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage(), null, null);
    }
}
