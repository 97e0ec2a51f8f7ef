/*
 * Log helpers that prefix every tag with "TRuntime." and call android.util.Log only when that
 * level is enabled for the tag.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public final class TLog {
    public static void debug(String tag, String msg, Object arg) {
        tag = logTag(tag);
        // 3 is Log.DEBUG. The message is formatted only when debug logging is enabled.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format(msg, arg));
        }
    }

    public static void error(String tag, String msg, Exception ex) {
        tag = logTag(tag);

        // 6 is Log.ERROR.
        if (Log.isLoggable(tag, 6)) {
            Log.e(tag, msg, ex);
        }
    }

    /**
     * Trims {@code tag} to a valid tag length (see {@link android.util.Log#isLoggable(String,
     * int)}).
     */
    public static String logTag(String tag) {
        // Before API 26, tags longer than 23 characters are cut. For example, "TRuntime." plus a
        // 20-character tag makes 29, which is trimmed to 23.
        if (Build.VERSION.SDK_INT < 26) {
            tag = "TRuntime.".concat(tag);
            if (tag.length() > 23) {
                tag = tag.substring(0, 23);
            }
        } else {
            tag = "TRuntime.".concat(tag);
        }

        return tag;
    }
}
