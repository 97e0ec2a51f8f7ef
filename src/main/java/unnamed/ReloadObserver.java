/*
 * Watches the mail view model's reload flags. When the detail mail needs reloading, it clears that
 * flag, keeps needReloadAllMail as it was, and reloads the fragment's current mail.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import androidx.lifecycle.Observer;

/**
 * The mail screen reloads its mail when asked to (needReloadDetailMail), then clears the request.
 */
public final class ReloadObserver implements Observer<MailVM.NeedReloadDataForTablet> {
    public final DetailMailFragment fragment;

    public ReloadObserver(DetailMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(MailVM.NeedReloadDataForTablet data) {
        if (data == null || !data.needReloadDetailMail) {
            return;
        }
        MailVM viewModel = fragment.getPlayerModel();
        // The flag is cleared before loading, so a later delivery of this new state returns early
        // at the check above.
        viewModel.setReloadState(new MailVM.NeedReloadDataForTablet(false, data.needReloadAllMail));
        Integer mailId = fragment.getMailId();
        // A null or 0 id skips the load, even though the flag has already been cleared.
        if (mailId != null && mailId != 0) {
            fragment.loadMail(mailId);
        }
    }
}
