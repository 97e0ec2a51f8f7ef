/*
 * Dialog button handler for the account market screen. On any button it walks two levels up the
 * fragment tree from the market fragment. When that grandparent is an AccountNavFragment it asks
 * it to show the store, and in every case it then dismisses the dialog.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountMarketFragment;
import air.com.soldelin.staemme.game.account.AccountNavFragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class AccountMarketClickListener implements DialogInterface.OnClickListener {
    public final AccountMarketFragment marketFragment;

    public AccountMarketClickListener(AccountMarketFragment accountMarketFragment) {
        this.marketFragment = accountMarketFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment parentFragment;
        AccountNavFragment accountNavFragment;
        // The grandparent is checked with instanceof, so a market fragment hosted under any other
        // parent only closes the dialog and does not navigate.
        Fragment baseFragment = this.marketFragment.getParentFragment();
        if (baseFragment != null) {
            parentFragment = baseFragment.getParentFragment();
        } else {
            parentFragment = null;
        }
        if (parentFragment instanceof AccountNavFragment) {
            accountNavFragment = (AccountNavFragment) parentFragment;
        } else {
            accountNavFragment = null;
        }
        if (accountNavFragment != null) {
            accountNavFragment.showStore();
        }
        dialogInterface.dismiss();
    }
}
