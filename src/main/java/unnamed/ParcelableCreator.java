/*
 * Rebuilds a BundleRecord from a parcel that holds an object header followed by tagged fields. The
 * header gives the end position, and each field starts with an int whose low 16 bits are the field
 * id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int version = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int lowerHalf = parcel.readInt();
            // The char cast keeps only the low 16 bits. For example, a field header of 0x00080002
            // has id 2 and is read as version.
            switch ((char) lowerHalf) {
                case 1 :
                    i = ParcelReader.readInt(parcel, lowerHalf);
                    break;
                case 2 :
                    version = ParcelReader.readInt(parcel, lowerHalf);
                    break;
                case 3 :
                    bundle = ParcelReader.createBundle(parcel, lowerHalf);
                    break;
                // Unknown ids are skipped, so reading goes on to the next field. Ids that never
                // appear keep their default of 0 or null.
                default :
                    ParcelReader.skipUnknownField(parcel, lowerHalf);
                    break;
            }
        }
        // Given end, so the read position can be checked against the object's end.
        ParcelReader.ensureAtEnd(parcel, end);
        return new BundleRecord(i, version, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BundleRecord[i];
    }
}
