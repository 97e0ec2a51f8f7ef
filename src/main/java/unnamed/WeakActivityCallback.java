/*
 * Receives the Play Core app update info and, if the weakly held activity is still reachable,
 * starts the update flow of the stored type under UpdatingActivity's request code. The weak
 * reference keeps the callback from holding the activity in memory; once it is cleared, the info
 * is dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts the flexible update flow (kind 1) on the activity, if it still exists; updateType is the
 * AppUpdateType of the flow (ImmediateUpdateCallback starts the immediate one).
 */
public class WeakActivityCallback implements Function1<AppUpdateInfo, Unit> {
    public final int kind;
    public final WeakReference<Activity> reference;
    public final int updateType;

    public WeakActivityCallback(int kind, WeakReference<Activity> reference) {
        // The public constructor always picks the flexible flow.
        this(kind, reference, AppUpdateType.FLEXIBLE);
    }

    WeakActivityCallback(int kind, WeakReference<Activity> reference, int updateType) {
        this.kind = kind;
        this.reference = reference;
        this.updateType = updateType;
    }

    @Override
    public final Unit invoke(AppUpdateInfo info) {
        Activity activity = this.reference.get();
        if (activity != null) {
            try {
                AppUpdates.appUpdateManager.startUpdateFlowForResult(info, updateType, activity, UpdatingActivity.requestCode);
            } catch (IntentSender.SendIntentException e) {
                // A failure to send the update intent is only printed, and the callback still
                // returns normally.
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
