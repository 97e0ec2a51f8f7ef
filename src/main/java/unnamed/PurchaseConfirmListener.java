/*
 * On any button of the dialog it invokes the action carried by the AcceptDialog event it was built
 * with; dialog and which are not read.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountViewModel;

import android.content.DialogInterface;

/**
 * "Ok" in a premium confirmation dialog: runs the confirmed action.
 */
public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    public final AccountViewModel.UiEvent.AcceptDialog event;

    public PurchaseConfirmListener(AccountViewModel.UiEvent.AcceptDialog event) {
        this.event = event;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.event.action.invoke();
    }
}
