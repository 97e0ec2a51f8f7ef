package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.ForwardToFragment;

import android.content.DialogInterface;

/**
 * "Okay" on the forward-mail screen's error message: closes the message; the form stays.
 */
public final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    public final ForwardToFragment fragment;

    public ErrorDialogOkListener(ForwardToFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
