/*
 * Turns each MailState update into the forward screen's UI. The progress overlay follows the
 * result status. A failed request, or an error inside a successful forward reply, goes to
 * showError. A forward reply without an error gets a translated confirmation alert.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;
import air.com.soldelin.staemme.utils.Resource;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/**
 * The forward-mail screen follows the forwarding: progress; once the server confirmed, a success
 * message whose button reloads the mails and leaves; an error is shown.
 */
public final class ForwardStateObserver implements Observer<MailVM.MailState> {
    public final ForwardToFragment fragment;

    public ForwardStateObserver(ForwardToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.MailState state) {
        ForwardBinding binding = fragment.binding;
        // Does nothing while the fragment holds no binding, and nothing for a null value.
        if (binding == null || state == null) {
            return;
        }
        Resource<SuccessResult> result = state.result;
        binding.progress.root.setVisibility(result.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
        SuccessResult data = result.getData();
        if (result.getStatus() == Resource.Status.ERROR) {
            fragment.showError(result.getError());
        } else if (result.getStatus() == Resource.Status.SUCCESS && data != null && data.response instanceof MailForwardResponse) {
            // A SUCCESS can still carry a server error in data.error; that error is then shown
            // instead of the confirmation.
            if (data.error != null) {
                fragment.showError(data.error);
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                DialogUtils.showAlert(activity, "", fragment.getTranslations().translate("Sending message was successful"),
                        new DialogClickListener3(fragment, 0), fragment.getTranslations().translate("Okay"));
            }
        }
    }
}
