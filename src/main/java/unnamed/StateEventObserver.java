/*
 * LiveData observer that turns each mail-group state into UI: it toggles the progress overlay,
 * shows an OK dialog on error, and fetches the groups again after success. Nothing happens while
 * the fragment's binding is null.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.MailGroupFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

/**
 * kind 0: the mail groups screen follows its group calls (create, delete, move a mail): progress,
 * an error dialog, and on success the groups are fetched again.
 */
public final class StateEventObserver implements Observer<MailVM.MailState> {
    public final int kind;
    public final MailGroupFragment fragment;

    public StateEventObserver(int kind, MailGroupFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.MailState state) {
        GroupTouchHolder binding = fragment.binding;
        if (binding == null || state == null) {
            return;
        }
        Resource<SuccessResult> result = state.result;
        // Progress shows only during LOADING and is hidden for every other status, including ERROR
        // and SUCCESS.
        binding.progressViewHolder.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        if (result.getStatus() == Resource.Status.ERROR) {
            // Each ERROR delivery builds a new dialog, so the same error state delivered twice
            // opens two dialogs.
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(result.getError())
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
        } else if (result.getStatus() == Resource.Status.SUCCESS && result.getData() != null && result.getData().response != null) {
            // The refetch needs both data and its response to be non-null; a SUCCESS without them
            // leaves the list unchanged.
            fragment.getGroupViewModel().fetchGroups();
        }
    }
}
