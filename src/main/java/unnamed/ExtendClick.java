package unnamed;

import air.com.soldelin.staemme.game.account.PremiumController;

import android.view.View;

/**
 * Click on the premium screen's automatic extension switch: hands it to PremiumController.onExtendClicked.
 */
public final class ExtendClick implements View.OnClickListener {
    public final int kind;
    public final PremiumController controller;

    public ExtendClick(int kind, PremiumController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PremiumController.onExtendClicked(this.controller, view);
    }
}
