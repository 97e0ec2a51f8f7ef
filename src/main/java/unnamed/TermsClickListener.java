/*
 * Turns a View click into a call to AboutController's static terms handler, passing the controller
 * and the clicked view.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AboutController;

import android.view.View;

/**
 * Click on the about list's terms and conditions row: AboutController.onTermsClick.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutController controller;

    public TermsClickListener(int kind, AboutController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // onTermsClick is static, so the controller goes in as an explicit first argument.
        AboutController.onTermsClick(this.controller, view);
    }
}
