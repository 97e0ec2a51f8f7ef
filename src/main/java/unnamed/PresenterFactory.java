/*
 * Chooses an injector for a fragment by kind: 0 builds a DetailMailInjector, and any other value
 * builds a ReportsInjector. Both are built from the same two components.
 */
package unnamed;

import air.com.soldelin.staemme.game.mail.fragments.DetailMailFragment;
import air.com.soldelin.staemme.game.reports.ReportsFragment;

public final class PresenterFactory implements Component.Factory {
    public final int kind;
    public final AppComponent sourceA;
    public final GameComponent sourceB;

    public PresenterFactory(AppComponent appComponent, GameComponent gameComponent, int i) {
        this.kind = i;
        this.sourceA = appComponent;
        this.sourceB = gameComponent;
    }

    @Override // unnamed.Component.Factory
    public final Component createHandler(Object parameter) {
        switch (this.kind) {
            // The cast and getClass throw for an argument of the wrong type or a null argument;
            // the fragment itself is not kept.
            case 0:
                ((DetailMailFragment) parameter).getClass();
                return new DetailMailInjector(this.sourceA, this.sourceB);
            default:
                ((ReportsFragment) parameter).getClass();
                return new ReportsInjector(this.sourceA, this.sourceB);
        }
    }
}
