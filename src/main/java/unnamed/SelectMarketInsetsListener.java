/*
 * Pads the market-selection screen for system bars. The top view gets the top inset as top
 * padding, the list gets the bottom inset as bottom padding, and CONSUMED is returned so no insets
 * are handed on.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import air.com.soldelin.staemme.auth.fragments.SelectMarketFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectMarketInsetsListener implements OnApplyWindowInsetsListener {
    public final SelectMarketFragment fragment;

    public SelectMarketInsetsListener(SelectMarketFragment selectMarketFragment) {
        this.fragment = selectMarketFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View view2 = (View) this.fragment.binding.topView;
        WindowInsetsCompat impl = insets;
        // 7 = status bars, navigation bars and caption bar
        int top = impl.getInsets(7).top;
        // Only the top padding is replaced and the other sides keep their values, so repeated
        // inset passes do not stack.
        view2.setPadding(view2.getPaddingLeft(), top, view2.getPaddingRight(), view2.getPaddingBottom());
        RecyclerView recyclerView = (RecyclerView) this.fragment.binding.recyclerView;
        // The bottom inset ignores visibility, so the list keeps this padding while the bars are
        // hidden; the top inset above drops to zero in that case.
        int bottom = impl.getInsetsIgnoringVisibility(7).bottom;
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
