package unnamed;

import android.os.Build;

/**
 * Holds only a constant, computed once when the class loads.
 */
public final class BuildFlags {

    // PendingIntent.FLAG_MUTABLE on API 31 and newer, no flag before
    public static final int pendingIntentMutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
