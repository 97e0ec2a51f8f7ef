/*
 * Forwards activity pause and resume events to one static AppStateListener as the integer codes 2
 * and 1, and ignores every other lifecycle event. These calls arrive only once the shared instance
 * is registered with the Application as its lifecycle callbacks, and the listener can be assigned
 * or replaced at any time through the static callback field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    /**
     * Each handler copies this into a local first, so the null check and the call use the same
     * reference even if the field is reassigned in between.
     */
    public static AppStateListener callback;
    public static final ActivityLifecycleTracker2 instance = new ActivityLifecycleTracker2();
    // Set when an activity resumed while no callback was registered
    public static boolean resumedWithoutHandler;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        AppStateListener listener = callback;
        if (listener != null) {
            // The listener gets only a code and no Activity, so a pause of any activity looks the
            // same to it.
            listener.onStateChanged(2);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        AppStateListener listener = callback;
        if (listener != null) {
            listener.onStateChanged(1);
        } else if (listener == null) {
            resumedWithoutHandler = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
