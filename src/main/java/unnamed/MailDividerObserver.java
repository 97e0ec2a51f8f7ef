/*
 * Shows or hides the mail tab's divider between list and detail, using the visibility value each
 * divider state carries and looking the divider up in the fragment's view on every change.
 */
package unnamed;

import air.com.soldelin.staemme.R;
import air.com.soldelin.staemme.game.mail.fragments.MailNavFragment;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * kind 1: the mail tab's divider between list and detail (tablets) follows the view model's
 * divider visibility.
 */
public final class MailDividerObserver implements Observer<MailVM.ChangeDividerState> {
    public final int kind;
    public final MailNavFragment fragment;

    public MailDividerObserver(int kind, MailNavFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.ChangeDividerState state) {
        View view = fragment.getView();
        View divider = view != null ? view.findViewById(R.id.mailDivider) : null;
        // A layout without the divider, a fragment with no view yet, or a null state leaves it
        // untouched.
        if (divider != null && state != null) {
            divider.setVisibility(state.visibility);
        }
    }
}
