package unnamed;

import air.com.soldelin.staemme.auth.fragments.SelectGameStrategyFragment;

import android.content.DialogInterface;

/**
 * Confirms leaving the guest account for an existing account: the account login starts.
 */
public final class ConfirmExistingAccountAction implements DialogInterface.OnClickListener {
    public final SelectGameStrategyFragment fragment;

    public ConfirmExistingAccountAction(SelectGameStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.getViewModel().startLogin();
    }
}
