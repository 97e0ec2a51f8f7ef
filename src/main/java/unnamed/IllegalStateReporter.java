package unnamed;

import android.util.Log;

/** Reports a state no branch handles, without stopping the caller. */
public final class IllegalStateReporter {
    public static void report() { Log.w("IllegalState", "No branch for this state"); }
}
