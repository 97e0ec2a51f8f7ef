package unnamed;

import air.com.soldelin.staemme.game.GameCallbacks;
import air.com.soldelin.staemme.game.account.AccountMarketFragment;

import android.content.DialogInterface;

/**
 * "Yes" in the "not enough premium points" prompt: opens the store for premium points.
 */
public final class PremiumPurchaseListener implements DialogInterface.OnClickListener {
    public final AccountMarketFragment fragment;

    public PremiumPurchaseListener(AccountMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameCallbacks callbacks = this.fragment.callbacks;
        if (callbacks != null) {
            callbacks.onGameAction(GameCallbacks.GameAction.ShowOverviewAction.instance);
        }
    }
}
