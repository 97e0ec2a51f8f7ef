package unnamed;

import air.com.soldelin.staemme.game.account.PremiumController;

import android.view.View;

/**
 * Click on the premium screen's show advantage button: hands it to PremiumController.onToggleAdvantageClicked.
 */
public final class InfoClick implements View.OnClickListener {
    public final int kind;
    public final PremiumController controller;

    public InfoClick(int kind, PremiumController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PremiumController.onToggleAdvantageClicked(this.controller, view);
    }
}
