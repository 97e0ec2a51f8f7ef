/*
 * Parcelable holder for a version number, an Android Account, an int type and a
 * GoogleSignInAccount, written as one object of numbered fields; the CREATOR field supplies the
 * matching reader.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    public final int version;

    public final GoogleSignInAccount signInAccount;

    public final Account account;

    public final int type;

    public AccountRequest(int version, Account account, int type, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.type = type;
        this.signInAccount = signInAccount;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ViewBinder.beginObjectHeader(parcel, 20293);
        // Each int field gets its own header with id and length 4, the byte size of the int that
        // follows; field ids 1 to 4 must match the ids the reader expects.
        ViewBinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ViewBinder.writeParcelable(parcel, 2, this.account, flags);
        ViewBinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ViewBinder.writeParcelable(parcel, 4, this.signInAccount, flags);
        ViewBinder.finishObjectHeader(parcel, start);
    }
}
