package unnamed;

import air.com.soldelin.staemme.game.account.PremiumController;

import android.view.View;

/**
 * Click on the premium screen's buy button: hands it to PremiumController.onBuyClicked.
 */
public final class BuyClick implements View.OnClickListener {
    public final int kind;
    public final PremiumController controller;

    public BuyClick(int kind, PremiumController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PremiumController.onBuyClicked(this.controller, view);
    }
}
