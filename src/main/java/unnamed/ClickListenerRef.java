/*
 * Pops the current destination off the nav back stack, returning to the previous one. The click
 * does the same whatever kind holds.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AccountMarketFragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

/**
 * "Close" on the premium screen (kind 0): back to the account screen.
 */
public final class ClickListenerRef implements View.OnClickListener {
    public final int kind;
    public final AccountMarketFragment fragment;

    public ClickListenerRef(int kind, AccountMarketFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).popBackStack();
    }
}
