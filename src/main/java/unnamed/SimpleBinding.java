package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of layout item_menu_page: the page root and its menu grid (rcvMenu) as child.
 */
public final class SimpleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View child;

    public SimpleBinding(LinearLayout rootView, View child) {
        this.rootView = rootView;
        this.child = child;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
