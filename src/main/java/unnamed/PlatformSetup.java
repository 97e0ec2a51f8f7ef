package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The strategy screen's insets listener. (The class also held three callbacks of the crash
 * reporting library's own internals, a PlatformState JSON parser, a target SDK reader and a flag
 * listener; the served library has them, and nothing in the app called them.)
 */
public final class PlatformSetup implements OnApplyWindowInsetsListener {
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Only the bottom inset is used, as bottom padding. The other padding is kept, and
        // CONSUMED is returned.
        view.getClass();
        int bottom = windowInsets.getInsets(7).bottom;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
