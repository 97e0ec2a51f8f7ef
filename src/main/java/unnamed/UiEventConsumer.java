/*
 * Applies each observed LiveData value to its target screen. On the market screen it reads the
 * premium points from the heartbeat. It stores them and resets the controller's data only when
 * they differ from the stored points or cannot be read. On the updating activity it records which
 * update kind started, asks the AppUpdateManager for update info and continues in a success
 * callback on the main thread. An aborted update finishes the activity, and a finished download
 * shows a restart prompt. The folder picker simply receives the reports state.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.account.AccountMarketFragment;
import air.com.soldelin.staemme.game.account.AccountViewModel;
import air.com.soldelin.staemme.game.reports.FoldersController;
import air.com.soldelin.staemme.game.reports.ReportsViewModel;
import air.com.soldelin.staemme.game.reports.SelectFolderFragment;
import air.com.soldelin.staemme.game.village.GameVM;
import air.com.soldelin.staemme.utils.Resource;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.epoxy.Typed2EpoxyController;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.lang.ref.WeakReference;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener shared by three screens. kind decides how both target and each result value are
 * cast. With 0, target is an AccountMarketFragment and the value a GameVM.State. With 1,
 * they are an UpdatingActivity and an AppUpdates.UpdateStatus. Any other kind means a
 * SelectFolderFragment and a ReportsState. A mismatched pair fails with ClassCastException.
 */
public final class UiEventConsumer implements Observer {
    public final int kind;
    public final Object target;

    public UiEventConsumer(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                AccountMarketFragment fragment = (AccountMarketFragment) this.target;
                HeartbeatData border = ((GameVM.State) value).getHeartbeat().getData();
                HeartbeatData.Heartbeat world;
                HeartbeatData.PremiumInfo player1;
                String points;
                Long parsedPoints;
                // A null at any step from the heartbeat data down to the points string leaves
                // parsedPoints null without parsing.
                if (border != null && (world = border.getHeartbeat()) != null && (player1 = world.getPremiumInfo()) != null && (points = player1.getPoints()) != null) {
                    parsedPoints = NumberParser.parseLongOrNull(points);
                } else {
                    parsedPoints = null;
                }

                long currentPoints = fragment.getPremiumController().get_points();
                // A null value always triggers the refresh and stores 0, even when 0 is already
                // stored. A parsed value does so only when it differs: with 500 stored, "500"
                // skips the refresh and "600" stores 600.
                if (parsedPoints == null || currentPoints != parsedPoints.longValue()) {
                    fragment.getPremiumController().set_points(parsedPoints != null ? parsedPoints.longValue() : 0L);
                    Typed2EpoxyController controller = fragment.getPremiumController();
                    AccountViewModel.State state = fragment.getViewModel().stateFlow.getValue();
                    // The selected offer comes from the account view model's current state, or
                    // null when that state is not set yet; the parsed value, possibly null, goes
                    // with it.
                    controller.setData(state != null ? state.selectedOffer : null, parsedPoints);
                }

                return;
            }
            case 1: {
                final Activity activity = (UpdatingActivity) this.target;
                AppUpdates.UpdateStatus status = (AppUpdates.UpdateStatus) value;
                int requestCode = UpdatingActivity.requestCode;
                // Every status is logged, including those that no branch below handles.
                Log.d("AppUpdates", String.format("Update Status %s", new Object[]{status}));
                if (status instanceof AppUpdates.UpdateStatus.FlexibleAvailable) {
                    MutableLiveData<AppUpdates.UpdateStatus> updates = AppUpdates.status;
                    Log.d("AppUpdates", "Resolving flexible update");
                    GameApp app = GameApp.instance;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("update_type", 0);
                    // commit writes synchronously, so update_type is stored before the update info
                    // request starts; this branch stores 0 and the immediate branch stores 1.
                    editor.commit();
                    GameApp.Companion.getInstance().getTranslationsManager();
                    // Only a weak reference to the activity reaches the callback, so the pending
                    // task does not keep the activity from being collected.
                    WeakReference reference = new WeakReference<>(activity);
                    AppUpdateManager manager = AppUpdates.appUpdateManager;
                    // appUpdateManager must be assigned before an available status arrives;
                    // otherwise this throws the uninitialized-property exception.
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
                    WeakActivityCallback callback = new WeakActivityCallback(1, reference);
                    FlexibleUpdateListener listener = new FlexibleUpdateListener(callback);
                    // The listener runs on the main thread once update info arrives; a failed task
                    // reaches no listener here.
                    task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, listener);
                } else if (status instanceof AppUpdates.UpdateStatus.ImmediateAvailable) {
                    MutableLiveData<AppUpdates.UpdateStatus> updates = AppUpdates.status;
                    Log.d("AppUpdates", "Resolving immediate update");
                    GameApp app = GameApp.instance;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("update_type", 1);
                    editor.commit();
                    GameApp.Companion.getInstance().getTranslationsManager();
                    WeakReference reference = new WeakReference<>(activity);
                    AppUpdateManager manager = AppUpdates.appUpdateManager;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
                    // Same sequence as the flexible branch, but with ImmediateUpdateCallback
                    // wrapped directly in ImmediateUpdateListener.
                    ImmediateUpdateCallback callback = new ImmediateUpdateCallback(reference);
                    ImmediateUpdateListener listener = new ImmediateUpdateListener(callback);
                    task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, listener);
                } else if (status instanceof AppUpdates.UpdateStatus.Aborted) {
                    // An aborted update closes the activity without any prompt.
                    activity.finish();
                } else if (status instanceof AppUpdates.UpdateStatus.Downloaded) {
                    MutableLiveData<AppUpdates.UpdateStatus> updates = AppUpdates.status;
                    Log.d("AppUpdates", "Finishing flexible update");
                    GameApp app = GameApp.instance;
                    TranslationManager translations = GameApp.Companion.getInstance().getTranslationsManager();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The message and both button labels pass through the translation manager
                    // before display.
                    String message = translations.translate("An update has just been downloaded.");
                    builder.setMessage(message);
                    builder.setPositiveButton(translations.translate("Restart"), new RestartClickListener());
                    builder.setNegativeButton(translations.translate("Later"), new LaterClickListener());
                    // The dialog is not cancelable, so back or an outside tap cannot dismiss it;
                    // only Restart or Later closes it.
                    builder.setCancelable(false);
                    builder.create().show();
                }
                return;
            }
            default: {
                SelectFolderFragment fragment = (SelectFolderFragment) this.target;
                // The fragment draws its folder state itself: progress, list and error dialog.
                fragment.renderFolders((ReportsViewModel.State) value);
                return;
            }
        }
    }
}
