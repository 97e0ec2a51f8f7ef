/*
 * Forwards every click, with its view, to the static AboutController.onPrivacyClick for the held
 * controller; onClick does not branch on kind.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AboutController;

import android.view.View;

/**
 * Click on the about list's data privacy row: AboutController.onPrivacyClick.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutController controller;

    public PrivacyClickListener(int kind, AboutController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AboutController.onPrivacyClick(this.controller, view);
    }
}
