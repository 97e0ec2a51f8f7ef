package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The write-mail (and forward-mail) form's "Tribe" shortcut: pick the recipient from the tribe.
 */
public final class TribeClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public TribeClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment instanceof ForwardToFragment) {
            ((ForwardToFragment) fragment).openPlayerContacts("tribe");
        } else {
            ((WriteNewMailFragment) fragment).openPlayerContacts("tribe");
        }
    }
}
