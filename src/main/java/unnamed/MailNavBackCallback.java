package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the mail start screen where the mail screens slide in over the tabs (phones; the inner mail screens take
 * Back themselves): the mail screens slide away, as the reports' do.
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
        remove();
        fragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, 0, 0)
                .remove(fragment)
                .commit();
    }
}
