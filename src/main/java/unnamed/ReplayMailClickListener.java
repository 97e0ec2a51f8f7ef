package unnamed;

import androidx.activity.OnBackPressedCallback;

import air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment;

import android.content.DialogInterface;

/**
 * Dialog button handler that marks the mail state and then performs the fragment's back action.
 */
public final class ReplayMailClickListener implements DialogInterface.OnClickListener {
    public final ReplayMailFragment fragment;

    public ReplayMailClickListener(ReplayMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReplayMailFragment mailFragment = this.fragment;
        MailVM viewModel = mailFragment.getPlayerModel();
        boolean pending = viewModel.reloadState.needReloadAllMail;
        // A fresh reload state asks for the mail to be reloaded (first flag) and carries the list
        // flag over, then is pushed to observers.
        MailVM.NeedReloadDataForTablet state = new MailVM.NeedReloadDataForTablet(true, pending);
        viewModel.setReloadState(state);
        OnBackPressedCallback backHandler = mailFragment.disposable;
        // Back handling runs only if the fragment has a handler assigned.
        if (backHandler != null) {
            backHandler.handleOnBackPressed();
        }
    }
}
