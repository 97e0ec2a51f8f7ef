package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Tablet back key in the mail tab: closes whatever covers the mail screens and returns them to
 * their start.
 */
public final class MailNavBackCallback extends OnBackPressedCallback {
    public final MailNavFragment fragment;
    public final int kind;

    public MailNavBackCallback(MailNavFragment fragment, int kind) {
        super(true);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.showMailStart();
    }
}
