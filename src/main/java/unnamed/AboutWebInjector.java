/*
 * Fills an AboutWebFragment's translations manager and web helper by taking one value from each of
 * two held component objects through their providers. The caller must build the injector with the
 * constructor whose argument types match the casts in injectInto.
 */
package unnamed;

import air.com.soldelin.staemme.game.account.AboutWebFragment;

import android.app.AlertDialog;

public final class AboutWebInjector implements Component {
    public final Object primary;
    public final Object secondary;

    /**
     * Stores the dialog as primary and the controller as secondary, the slot order opposite to the
     * other constructor.
     */
    public AboutWebInjector(DialogController dialogController, AlertDialog alertDialog) {
        this.secondary = dialogController;
        this.primary = alertDialog;
    }

    /**
     * Casts primary to AppComponent and secondary to GameComponent, so both fields must hold those
     * types when this runs, and the argument must be an AboutWebFragment.
     */
    @Override // unnamed.Component
    public void injectInto(Object o) {
        AboutWebFragment aboutWebFragment = (AboutWebFragment) o;
        aboutWebFragment.translationsManager = ((AppComponent) this.primary).translationsProvider.get();
        aboutWebFragment.webHelper = ((GameComponent) this.secondary).webHelperProvider.get();
    }

    public AboutWebInjector(AppComponent appComponent, GameComponent gameComponent) {
        this.primary = appComponent;
        this.secondary = gameComponent;
    }
}
