/*
 * Applies window insets to the reports screen. The binding root's top and bottom padding become
 * the inset values, while the left and right padding are kept. The insets are then reported as
 * consumed.
 */
package unnamed;

import air.com.soldelin.staemme.game.reports.ReportsFragment;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ReportsInsetsListener implements OnApplyWindowInsetsListener {
    public final ReportsFragment fragment;

    public ReportsInsetsListener(ReportsFragment reportsFragment) {
        this.fragment = reportsFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        view.getClass();
        Insets windowInsets = insets.getInsets(7);
        windowInsets.getClass();
        ReportsBinding binding = this.fragment.binding;
        // Throws NullPointerException if the fragment has no binding when insets arrive.
        binding.getClass();
        View view2 = binding.root;
        view2.getClass();
        view2.setPadding(view2.getPaddingLeft(), windowInsets.top, view2.getPaddingRight(), windowInsets.bottom);
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
