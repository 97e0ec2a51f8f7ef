/*
 * Rebuilds GoogleSignInOptions from a parcel laid out as a header followed by tagged fields. The
 * header read gives the end position. The loop then reads each field header, dispatches on its id
 * to the matching reader, and skips fields with ids it does not know. Once the position reaches
 * the end, checkEnd is called with it and the options are built from the collected values.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // k bounds the loop: fields are read only while the parcel position is below it.
        int k = ParcelReader.readHeader(parcel);
        int i = 0;
        // Fields absent from the parcel keep these defaults: null for references, false for the
        // flags and 0 for the first integer.
        ArrayList extensions = null;
        ArrayList scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        String logSessionId = null;
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        while (parcel.dataPosition() < k) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the id. For example, a
            // header whose low bits are 7 is read as the server client id string; the full header
            // is still passed to each reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    scopes = ParcelReader.readTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    serverAuthCodeRequested = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    forceCodeForRefreshToken = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    serverClientId = ParcelReader.readString(parcel, readInt);
                    break;
                case '\b':
                    hostedDomain = ParcelReader.readString(parcel, readInt);
                    break;
                case '\t':
                    extensions = ParcelReader.readTypedList(parcel, readInt, SignInExtension.CREATOR);
                    break;
                case '\n':
                    logSessionId = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    // Skipping moves the position past the field, so the loop can continue with
                    // the next header.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, k);
        // The extension list passes through GoogleSignInOptions.j before construction; when the
        // parcel has no extension field, that call receives null.
        return new GoogleSignInOptions(i, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, GoogleSignInOptions.j(extensions), logSessionId);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a null-filled array of the requested length, as Parcelable.Creator requires.
        return new GoogleSignInOptions[i];
    }
}
