/*
 * Each click goes, with the clicked view, to AboutController's static onImprintClick, along with
 * the controller this listener was built with.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AboutController;

import android.view.View;

/**
 * Click on the about list's imprint row: AboutController.onImprintClick.
 */
public final class ImprintClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutController controller;

    public ImprintClickListener(int kind, AboutController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        AboutController.onImprintClick(this.controller, view);
    }
}
