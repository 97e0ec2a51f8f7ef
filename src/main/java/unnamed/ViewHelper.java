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

    /** Clears the view's focus (decompiled screens call this on the root before dropping their binding). */
    public static void clear(View view) {
        view.clearFocus();
    }

    /** Stands for androidx.core.view.ViewCompat's per-view animator map. */
    public static final java.util.WeakHashMap<View, PropertyAnimator> viewAnimators = new java.util.WeakHashMap<>();

    /** Stands for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener. */
    public static final class InsetsImpl {
        public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }
}
