/*
 * Keeps fragment_menu_nav's views in public final fields set once by the constructor, and as a
 * ViewBinding exposes the top LinearLayout through getRoot.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Views of layout fragment_menu_nav: page indicator, progress overlay, menu pager and the
 * "Edit"/"Done" and "Menu" labels.
 */
public final class MenuNavBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final CircleIndicator3 indicator;
    /**
     * A ProgressViewHolder rather than a view; the overlay is reached through this holder.
     */
    public final ProgressViewHolder progress;
    public final ViewPager2 pager;
    public final TextView editLabel;
    public final TextView menuLabel;

    public MenuNavBinding(LinearLayout rootView, CircleIndicator3 indicator, ProgressViewHolder progress, ViewPager2 pager,
            TextView editLabel, TextView menuLabel) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.progress = progress;
        this.pager = pager;
        this.editLabel = editLabel;
        this.menuLabel = menuLabel;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
