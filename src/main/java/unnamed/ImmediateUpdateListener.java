package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the update info, once Play has it, to the update flow callback.
 */
public final class ImmediateUpdateListener extends FlexibleUpdateListener {
    public ImmediateUpdateListener(Function1<AppUpdateInfo, Unit> callback) {
        super(callback);
    }
}
