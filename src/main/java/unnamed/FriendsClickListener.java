package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The write-mail (and forward-mail) form's "Friends" shortcut: pick the recipient from the friends.
 */
public final class FriendsClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FriendsClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment instanceof ForwardToFragment) {
            ((ForwardToFragment) fragment).openPlayerContacts("friends");
        } else {
            ((WriteNewMailFragment) fragment).openPlayerContacts("friends");
        }
    }
}
