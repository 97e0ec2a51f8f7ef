/*
 * Parcelable creator that builds a TacticsResponse by reading numbered fields inside an object
 * header up to its end position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int value = 0;
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits: id 1 is the int, id 2 a ResponseItem list,
            // and any other id is skipped.
            char fieldId = (char) header;
            if (fieldId == 1) {
                value = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                list = ParcelReader.createTypedList(parcel, header, ResponseItem.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields never seen keep their defaults, so a parcel without them yields value 0 and a
        // null list.
        return new TacticsResponse(list, value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TacticsResponse[size];
    }
}
