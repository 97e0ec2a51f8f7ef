package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.AllMailsFragment;
import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collections;

/**
 * kind 0: the mail list's delete button switches delete mode on or off; in delete mode every row
 * shows its delete control and taps do not open mails. kind 1: the mail screen's delete button
 * deletes the shown mail.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public DeleteClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            // The shown mail is deleted; the mail list refreshes once the server confirms.
            DetailMailFragment detail = (DetailMailFragment) target;
            Integer mailId = detail.getMailId();
            if (mailId != null && mailId != 0) {
                detail.getPlayerModel().deleteMails(Collections.singletonList(mailId));
            }
            return;
        }
        AllMailsFragment fragment = (AllMailsFragment) target;
        fragment.isDetailOpening = !fragment.isDetailOpening;
        fragment.setAllMailsSelected(fragment.isDetailOpening);
    }
}
