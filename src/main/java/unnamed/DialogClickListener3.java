/*
 * Handles a dialog button click for one of two mail screens, chosen by action. Action 0 casts the
 * fragment to ForwardToFragment; any other value casts it to WriteNewMailFragment. The fragment
 * passed in must therefore match the action, or the cast throws. Both paths then invoke the
 * fragment's stored back-press callback if it is set.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.game.mail.fragments.WriteNewMailFragment;

import android.content.DialogInterface;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public DialogClickListener3(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                ForwardToFragment forwardToFragment = (ForwardToFragment) this.fragment;
                MailVM viewModel = forwardToFragment.getPlayerModel();
                MailVM.NeedReloadDataForTablet needReloadDataForTablet = viewModel.reloadState;
                // A new reload state keeps needReloadDetailMail, sets the second flag to true, and
                // is stored on the view model before the back-press callback runs.
                MailVM.NeedReloadDataForTablet needReloadDataForTablet2 = new MailVM.NeedReloadDataForTablet(needReloadDataForTablet.needReloadDetailMail, true);
                viewModel.setReloadState(needReloadDataForTablet2);
                OnBackPressedCallback backHandler = forwardToFragment.disposable;
                if (backHandler != null) {
                    backHandler.handleOnBackPressed();
                    return;
                }
                return;
            default:
                OnBackPressedCallback backHandler2 = ((WriteNewMailFragment) this.fragment).disposable;
                if (backHandler2 != null) {
                    backHandler2.handleOnBackPressed();
                    return;
                }
                return;
        }
    }
}
