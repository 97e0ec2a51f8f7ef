/*
 * Rebuilds a SignInAccount from a Parcel. It reads header-tagged fields up to the end position
 * obtained from cz2.k, then checks the position with cz2.f. Finally it assigns the email,
 * GoogleSignInAccount and user id it found to the new object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = cz2.k(parcel);
        String email = "";
        GoogleSignInAccount googleSignInAccount = null;
        String userId = "";
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Id 4 is read as the
            // email, 7 as the nested GoogleSignInAccount and 8 ('\b') as the user id; any other id
            // is handed to cz2.j.
            char c = (char) readHeader;
            if (c == 4) {
                email = cz2.c(parcel, readHeader);
            } else if (c == 7) {
                googleSignInAccount = cz2.b(parcel, readHeader, GoogleSignInAccount.CREATOR);
            } else if (c != '\b') {
                cz2.j(parcel, readHeader);
            } else {
                userId = cz2.c(parcel, readHeader);
            }
        }
        cz2.f(parcel, end);
        SignInAccount signInAccount = new SignInAccount();
        signInAccount.h = googleSignInAccount;
        xh2.e(email, "8.3 and 8.4 SDKs require non-null email");
        signInAccount.g = email;
        xh2.e(userId, "8.3 and 8.4 SDKs require non-null userId");
        signInAccount.i = userId;
        return signInAccount;
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed SignInAccount array so it can hold the objects that createFromParcel
        // builds.
        return new SignInAccount[i];
    }
}
