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
        BaseMailFragment mailFragment = this.fragment;
        MailVM viewModel = mailFragment.getMailViewModel();
        boolean pending = viewModel.state.pending;
        // A fresh state is stored with its first flag set and the pending flag carried over, then
        // pushed to observers.
        MailVM.State state = viewModel.state = new MailVM.State(true, pending);
        viewModel.stateData.setValue(state);
        OnBackPressedCallback backHandler = mailFragment.backHandler;
        // Back handling runs only if the fragment has a handler assigned.
        if (backHandler != null) {
            backHandler.handleBackPress();
        }
    }
}
