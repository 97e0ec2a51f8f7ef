package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import androidx.lifecycle.Observer;

/**
 * Kind 0: the game web view's state changed (e.g. another village was opened), so the map fetches
 * its data again at the next resume instead of waiting for the 30 second refresh.
 */
public final class WebStateObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public WebStateObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object state) {
        if (kind == 0) {
            ((MapNavFragment) target).refreshTicks = 30;
        }
    }
}
