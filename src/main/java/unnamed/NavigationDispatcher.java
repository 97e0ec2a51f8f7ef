package unnamed;

import androidx.lifecycle.Observer;

import air.com.soldelin.staemme.game.village.web.VillageBuildingWebFragment;

/**
 * Observer of a screen's navigation state; the kind picks the screen. Kind 2: the village web view, told the village
 * overview's view mode (GameVM.viewMode): when the mode changes from the one first told (not when the observer is
 * told the current mode again as the view starts), the connection is checked, so the page or the offline error shows.
 */
public final class NavigationDispatcher implements Observer<Object> {
    public final int kind;
    public final Object host;
    private Object mode;

    public NavigationDispatcher(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2 && mode != null && !mode.equals(value)) {
            ((VillageBuildingWebFragment) host).getWebViewModel().checkConnection();
        }
        mode = value;
    }
}
