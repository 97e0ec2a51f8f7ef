package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ReplayMailFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * kind 1: the reply form follows the reply: progress, then the success message.
 */
public final class ReplayStateObserver implements Observer<MailVM.MailState> {
    public final int kind;
    public final ReplayMailFragment fragment;

    public ReplayStateObserver(int kind, ReplayMailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.MailState state) {
        WriteBinding binding = fragment.binding;
        if (binding == null || state == null) {
            return;
        }
        Resource<SuccessResult> result = state.result;
        binding.progress.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        SuccessResult data = result.getData();
        if (result.getStatus() == Resource.Status.SUCCESS && data != null && data.response instanceof MailReplyResponse) {
            data.response = null;
            fragment.showSendSuccess();
        }
        // Errors are shown by the parent's observer (ResultHandler kind 3), which also runs here.
    }
}
