package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The store screen's insets (the store's part of SessionEventHelper, which also holds two copied Firebase
 * library lambdas and stays out of the build).
 */
public final class StoreInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the top padding takes the inset; the other sides keep their existing padding.
        // Returning CONSUMED stops the insets from reaching child views.
        Insets insetValues = insets.getInsets(7);
        int top = insetValues.top;
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return WindowInsetsCompat.CONSUMED;
    }
}
