package unnamed;

import android.app.Activity;

import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.ref.WeakReference;

/**
 * Starts the immediate update flow on the activity, if it still exists.
 */
public final class ImmediateUpdateCallback extends WeakActivityCallback {
    public ImmediateUpdateCallback(WeakReference<Activity> reference) {
        super(0, reference, AppUpdateType.IMMEDIATE);
    }
}
