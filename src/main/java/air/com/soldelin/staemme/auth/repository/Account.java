/*
 * Holds one signed-in account as an immutable, parcelable value: an email, a taken flag, an
 * AccountType and optional master and world sessions. Every construction also pushes the world
 * session's sid into the GameApp singleton as the session token, and clears GameApp.loggingOut
 * once that token is non-null. That includes direct calls, copy, and reading back from a Parcel.
 * writeToParcel and AccountCreator.createFromParcel share one field order, so a change to either
 * must be mirrored in the other.
 */
package air.com.soldelin.staemme.auth.repository;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.model.AuthResponse;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AccountType;
import unnamed.BoolHashUtil;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CharMath;

public final class Account implements Parcelable {
    public static final Parcelable.Creator<Account> CREATOR = new AccountCreator();
    public final String email;
    public final boolean taken;

    public final AccountType type;

    public final AuthResponse.MasterSession masterSession;

    public final AuthResponse.WorldSession worldSession;

    public Account(String email, boolean taken, AccountType type, AuthResponse.MasterSession masterSession, AuthResponse.WorldSession worldSession) {

        // Throws NullPointerException for a null type before any field is set; the other arguments
        // may be null.
        type.getClass();
        this.email = email;
        this.taken = taken;
        this.type = type;
        this.masterSession = masterSession;
        this.worldSession = worldSession;

        // App-wide side effect: the token is replaced, or set to null when worldSession is null,
        // so building any Account, even a copy or an unparcelled one, overwrites the current
        // token.
        GameApp.Companion.getInstance().setSessionToken(
                worldSession != null ? worldSession.getSid() : null);


        // loggingOut is only ever reset here, never set; with a null token it keeps whatever value
        // it had.
        if (GameApp.Companion.getInstance().getSessionToken() != null)
            GameApp.loggingOut = false;

    }

    // Bit 0 of mask keeps the current email, bit 4 keeps the current world session.
    public static Account copy(Account account, String email, AuthResponse.WorldSession worldSession, int mask) {
        // Example: copy(a, "x", s, 0x11) keeps a.email and a.worldSession, while mask 0 takes both
        // from the arguments. taken, type and masterSession are always carried over unchanged.
        String newEmail = (mask & 1) != 0 ? account.email : email;
        boolean taken = account.taken;
        AccountType type = account.type;
        AuthResponse.MasterSession masterSession = account.masterSession;
        AuthResponse.WorldSession newWorldSession = (mask & 0x10) != 0 ? account.worldSession : worldSession;
        type.getClass();
        return new Account(newEmail, taken, type, masterSession, newWorldSession);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Account)) {
            return false;
        }
        Account account = (Account) o;
        if (!CharMath.areEqual(email, account.email)) {
            return false;
        }
        if (taken != account.taken) {
            return false;
        }
        if (type != account.type) {
            return false;
        }
        if (!CharMath.areEqual(masterSession, account.masterSession)) {
            return false;
        }
        if (!CharMath.areEqual(worldSession, account.worldSession)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String email = this.email;
        // Standard 31-multiplier chain over the fields in the same order equals checks them; a
        // null email, masterSession or worldSession counts as 0, so objects equal under equals
        // hash alike.
        int hash = BoolHashUtil.combineBoolean((email == null ? 0 : email.hashCode()) * 31, 31, taken);
        int result = (this.type.hashCode() + hash) * 31;
        AuthResponse.MasterSession masterSession = this.masterSession;
        int result1 = (result + (masterSession == null ? 0 : masterSession.hashCode())) * 31;
        AuthResponse.WorldSession worldSession = this.worldSession;
        return result1 + (worldSession != null ? worldSession.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Account(email=" + email + ", taken=" + taken + ", type=" + type + ", masterSession=" + masterSession
                + ", worldSession=" + worldSession + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Layout: email, taken as 1 or 0, type by constant name, then for each session a 1/0
        // presence flag followed by that session's own data only when present.
        parcel.getClass();
        parcel.writeString(this.email);
        parcel.writeInt(this.taken ? 1 : 0);
        // Read back with valueOf, so a parcel carrying a name that no AccountType constant has
        // makes createFromParcel throw.
        parcel.writeString(this.type.name());
        if (this.masterSession == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.masterSession.writeToParcel(parcel, i);
        }
        if (this.worldSession == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            this.worldSession.writeToParcel(parcel, i);
        }
    }
    public static final class AccountCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            parcel.getClass();
            // Java evaluates these arguments left to right, which keeps the reads in exactly the
            // order writeToParcel wrote them; each presence int is consumed first, and a 0 skips
            // that session's data.
            return new Account(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    AccountType.valueOf(parcel.readString()),
                    (AuthResponse.MasterSession) (parcel.readInt() == 0 ?
                            null : AuthResponse.MasterSession.CREATOR.createFromParcel(parcel)),
                    (AuthResponse.WorldSession) (parcel.readInt() == 0 ?
                            null : AuthResponse.WorldSession.CREATOR.createFromParcel(parcel))
            );
        }

        @Override
        public Object[] newArray(int i) {
            return new Account[i];
        }
    }
}
