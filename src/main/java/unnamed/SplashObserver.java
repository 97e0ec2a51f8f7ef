package unnamed;

import air.com.soldelin.staemme.splash.SplashActivity;

/**
 * Passes app events on to the splash activity, which goes on only once its view model is ready.
 */
public final class SplashObserver implements AppEvents.Listener {
    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(AppEvents.Event event) {
        activity.onReady();
    }
}
