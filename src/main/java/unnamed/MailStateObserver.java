/*
 * Drives the mail detail screen from each mail call state. Loading shows the action button's
 * progress view. An error hides that view and shows the error text in a dialog. A success either
 * loads the fetched HTML or, after a delete on a phone, goes back.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

/**
 * kind 0: the mail screen follows the mail calls: progress, the fetched mail's HTML, an error
 * dialog, and after a delete it leaves (phones) or empties (tablets).
 */
public final class MailStateObserver implements Observer<MailVM.MailState> {
    public final int kind;
    public final DetailMailFragment fragment;

    public MailStateObserver(int kind, DetailMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.MailState state) {
        ViewHolderRefs binding = fragment.binding;
        if (binding == null || state == null) {
            return;
        }
        Resource<SuccessResult> result = state.result;
        if (result.getStatus() == Resource.Status.LOADING) {
            ((ProgressViewHolder) binding.actionButton).root.setVisibility(View.VISIBLE);
            return;
        }
        if (result.getStatus() == Resource.Status.ERROR) {
            ((ProgressViewHolder) binding.actionButton).root.setVisibility(View.GONE);
            new AlertDialog.Builder(fragment.requireContext())
                    .setMessage(result.getError())
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                    .create()
                    .show();
            return;
        }
        SuccessResult data = result.getData();
        // A success with no data, or any other status such as idle, changes nothing.
        if (result.getStatus() != Resource.Status.SUCCESS || data == null) {
            return;
        }
        // HTML is loaded only while the player model's reloadPending flag is set, and the flag is
        // cleared first, so the same state delivered again does not load it a second time.
        if (data.html != null && fragment.getPlayerModel().reloadPending) {
            fragment.getPlayerModel().reloadPending = false;
            fragment.loadHtmlContent(data.html);
        } else if (data.response instanceof MailResponse && data.error == null && fragment.isPhone()) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
