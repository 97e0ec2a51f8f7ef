package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers the screens share: hiding the soft keyboard and asking for a new layout pass.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Hides the soft keyboard that was opened for the view's window. */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Redraws the view and lays it out again (used after a configuration change). */
    public static void invalidateLayout(View view) {
        view.invalidate();
        view.requestLayout();
    }
}
