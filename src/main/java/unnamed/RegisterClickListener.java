/*
 * Click handler that opens the account fragment's register dialog; the clicked view is ignored,
 * and the stored fragment does all the work.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountFragment;

import android.view.View;

/**
 * "Register" on the account screen (kind 1): opens the guest registration.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final AccountFragment fragment;

    public RegisterClickListener(int kind, AccountFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openRegisterDialog();
    }
}
