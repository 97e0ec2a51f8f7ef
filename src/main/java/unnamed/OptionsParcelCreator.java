/*
 * Rebuilds a NamedVersion from a parcel written as tagged fields. Each field is read by its id.
 * Field 1 is the name, field 2 an int and field 3 a long. Any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OptionsParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of the object, and the loop reads fields until
        // that position is reached.
        int end = ParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: name null, int 0, long -1.
        long longValue = -1;
        String name = null;
        int intValue = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            char fieldId = (char) header;
            if (fieldId != 1) {
                if (fieldId == 2) {
                    intValue = ParcelReader.readInt(parcel, header);
                } else if (fieldId != 3) {
                    ParcelReader.skipField(parcel, header);
                } else {
                    // Field 3 must declare exactly 8 bytes before the long is read.
                    ParcelReader.assertFieldSize(parcel, header, 8);
                    longValue = parcel.readLong();
                }
            } else {
                name = ParcelReader.readString(parcel, header);
            }
        }
        // Called after the loop, with the end position computed at the start, to close out the
        // object.
        ParcelReader.finishHeader(parcel, end);
        return new NamedVersion(name, intValue, longValue);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new NamedVersion[size];
    }
}
