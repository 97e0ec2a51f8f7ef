/*
 * Turns a stored error code into a ConnectionResult for subclasses when onRelease runs. Code zero
 * reports nothing unless isAvailable returns false, in which case client.x(1, null) is called and
 * result code 8 is reported. Any other code also calls client.x(1, null) and reports that code
 * together with the optional PendingIntent from extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionResultTask extends RegistrationHandle {
    public final an client;
    public final int errorCode;
    public final Bundle extras;

    public ConnectionResultTask(an client, int errorCode, Bundle extras) {
        super(client);
        this.client = client;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override
    public final void onRelease() {
        if (this.errorCode == 0) {
            if (!this.isAvailable()) {
                this.client.x(1, null);
                this.onResult(new ConnectionResult(8, (PendingIntent) null));
            }

        } else {
            this.client.x(1, null);
            Bundle bundle = this.extras;
            PendingIntent pendingIntent = null;
            // extras may be null, and then the result carries no PendingIntent; a present
            // "pendingIntent" entry must be a PendingIntent or the cast fails.
            if (bundle != null) {
                Parcelable parcelable = bundle.getParcelable("pendingIntent");
                pendingIntent = (PendingIntent) parcelable;
            }

            this.onResult(new ConnectionResult(this.errorCode, pendingIntent));
        }
    }

    public abstract boolean isAvailable();

    public abstract void onResult(ConnectionResult result);
}
