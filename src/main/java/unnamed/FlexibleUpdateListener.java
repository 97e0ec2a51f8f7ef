package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the update info, once Play has it, to the update flow callback.
 */
public class FlexibleUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final Function1<AppUpdateInfo, Unit> callback;

    public FlexibleUpdateListener(Function1<AppUpdateInfo, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        this.callback.invoke(info);
    }
}
