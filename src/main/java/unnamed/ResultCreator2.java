/*
 * Parcel creator that rebuilds a ConnectionResultResponse from tagged fields: field 1 is an int, 2
 * a ConnectionResult and 3 a ResponsePayload. Unknown fields are skipped, and fields that are
 * absent keep 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ConnectionResult result = null;
        ResponsePayload payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            char c = (char) header;
            if (c == 1) {
                i = ParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                result = ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                payload = ParcelReader.createParcelable(parcel, header, ResponsePayload.CREATOR);
            }
        }
        // The end offset comes from the object header read first.
        ParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResultResponse(i, result, payload);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResultResponse[i];
    }
}
