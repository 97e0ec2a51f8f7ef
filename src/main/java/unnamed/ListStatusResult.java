/*
 * Parcelable result holding a string list and a token, also reporting a Status whose choice
 * depends only on whether the token is present.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class ListStatusResult extends ParcelableBase implements StatusHolder {
    public static final Parcelable.Creator<ListStatusResult> CREATOR = new ListStatusResultCreator();

    public final List items;

    public final String token;

    public ListStatusResult(String token, ArrayList items) {
        this.items = items;
        this.token = token;
    }

    /**
     * A non-null token gives Status.k and a null token gives Status.o; the items list plays no
     * part.
     */
    @Override
    public final Status getStatus() {
        return this.token != null ? Status.k : Status.o;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ViewBinder.beginObjectHeader(parcel, 20293);
        List list = this.items;
        // Field 1 is written only for a non-null list, so a reader sees no field 1 at all when
        // items is null.
        if (list != null) {
            int fieldStart = ViewBinder.beginObjectHeader(parcel, 1);
            parcel.writeStringList(list);
            ViewBinder.finishObjectHeader(parcel, fieldStart);
        }
        ViewBinder.writeString(parcel, 2, this.token);
        ViewBinder.finishObjectHeader(parcel, start);
    }
}
