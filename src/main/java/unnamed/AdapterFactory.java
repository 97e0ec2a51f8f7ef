package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size conversion for layouts built in code.
 */
public final class AdapterFactory {
    private AdapterFactory() {
    }

    /** dp to whole pixels for the context's screen density. */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
