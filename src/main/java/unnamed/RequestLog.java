package unnamed;

import android.util.Log;

/** Name under which the code writes a debug log line. */
public final class RequestLog {
    private RequestLog() {
    }

    public static void log(String message) {
        Log.d("RequestLog", message);
    }
}
