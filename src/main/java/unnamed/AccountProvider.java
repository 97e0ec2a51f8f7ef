/*
 * Supplies the Account stored as the "account" parcelable extra of the GameActivity's launch
 * intent, reading it again on each get call.
 */
package unnamed;

import air.com.soldelin.staemme.auth.repository.Account;
import air.com.soldelin.staemme.game.GameActivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

public final class AccountProvider implements Factory {
    public final ActivityHolder activityHolder;

    public AccountProvider(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the held activity is not a GameActivity.
        Activity activity = (GameActivity) this.activityHolder.activity;
        Bundle extras = activity.getIntent().getExtras();
        Parcelable account = extras.getParcelable("account");
        if (account != null) {
            return (Account) account;
        }
        // A missing account extra ends in NullPointerException instead of a null result.
        throw new NullPointerException();
    }
}
