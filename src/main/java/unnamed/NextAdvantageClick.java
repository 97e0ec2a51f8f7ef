package unnamed;

import air.com.soldelin.staemme.game.account.PremiumController;

import android.view.View;

/**
 * Click on the premium screen's next advantage button: hands it to PremiumController.onNextAdvantageClicked.
 */
public final class NextAdvantageClick implements View.OnClickListener {
    public final int kind;
    public final PremiumController controller;

    public NextAdvantageClick(int kind, PremiumController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PremiumController.onNextAdvantageClicked(this.controller, view);
    }
}
