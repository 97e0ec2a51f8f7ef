package unnamed;

import air.com.soldelin.staemme.game.map.MapNavFragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Registered on the map screen's activity: pauses the map when the activity pauses, and lets go of
 * the activity when it is destroyed.
 */
public final class LifecycleListener implements DefaultLifecycleObserver {
    public final MapNavFragment fragment;

    public LifecycleListener(MapNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        MapScreen presenter = fragment.mapPresenter;
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
