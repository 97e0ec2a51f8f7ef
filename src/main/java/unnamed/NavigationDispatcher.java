package unnamed;

import androidx.lifecycle.Observer;

import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

/**
 * Observer of a screen's navigation state; the kind picks the screen. Kind 2: the village web view, told the game
 * tab's status (GameVM.statusLive): each time the village overview is shown again, the connection is checked, so
 * the page or the offline error shows.
 */
public final class NavigationDispatcher implements Observer<Object> {
    public final int kind;
    public final Object host;

    public NavigationDispatcher(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2 && value instanceof GameVM.Status2.VillageOverview) {
            ((VillageBuildingWebFragment) host).getWebViewModel().checkConnection();
        }
    }
}
