package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts the immediate update flow on the activity, if it still exists.
 */
public final class ImmediateUpdateCallback implements Function1<AppUpdateInfo, Unit> {
    public final WeakReference<Activity> reference;

    public ImmediateUpdateCallback(WeakReference<Activity> reference) {
        this.reference = reference;
    }

    @Override
    public final Unit invoke(AppUpdateInfo info) {
        Activity activity = this.reference.get();
        if (activity != null) {
            try {
                AppUpdates.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, UpdatingActivity.requestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
