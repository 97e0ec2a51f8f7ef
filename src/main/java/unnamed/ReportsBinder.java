/*
 * Injects the game component's view-model factory into a ReportsNavFragment; binding any other
 * object type fails with a ClassCastException.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsNavFragment;

public final class ReportsBinder implements Component {
    public final GameComponent source;

    public ReportsBinder(GameComponent gameComponent) {
        this.source = gameComponent;
    }

    @Override
    public final void onBind(Object object) {
        ((ReportsNavFragment) object).viewModelFactory = this.source.getViewModelFactory();
    }
}
