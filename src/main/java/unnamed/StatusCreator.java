/*
 * Rebuilds a Status from a tagged parcel. Fields 1 to 4 supply the code, message, pending intent
 * and connection result, and any other id is skipped. Reading stops at the end position given by
 * the header, and absent fields stay at 0 or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int k = ParcelReader.readHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        while (parcel.dataPosition() < k) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested checks select by the low 16 bits of the field header; for example, id 3
            // reads a PendingIntent, and the full header is passed to the reader.
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            ParcelReader.skipField(parcel, readInt);
                        } else {
                            connectionResult = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                        }
                    } else {
                        pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    }
                } else {
                    statusMessage = ParcelReader.readString(parcel, readInt);
                }
            } else {
                statusCode = ParcelReader.readInt(parcel, readInt);
            }
        }
        // Called after the loop with the same end position taken from the header.
        ParcelReader.checkEnd(parcel, k);
        return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a null-filled array of the requested length.
        return new Status[i];
    }
}
