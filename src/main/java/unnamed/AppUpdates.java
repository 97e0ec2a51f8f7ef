package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * In-app update state: the Play update manager and the latest update status that an
 * UpdatingActivity reacts to (UiEventConsumer kind 1).
 */
public final class AppUpdates {
    public static final MutableLiveData<UpdateStatus> status = new MutableLiveData<>();
    public static AppUpdateManager appUpdateManager;

    private AppUpdates() {
    }

    public abstract static class UpdateStatus {
        public static final class FlexibleAvailable extends UpdateStatus {
        }

        public static final class ImmediateAvailable extends UpdateStatus {
        }

        public static final class Aborted extends UpdateStatus {
        }

        public static final class Downloaded extends UpdateStatus {
        }
    }
}
