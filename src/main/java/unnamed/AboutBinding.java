/*
 * Holds the views of the about screen's layout: the root LinearLayout, the Epoxy list, and the
 * name and title text views, plus an int kind given at construction. getRoot returns the root, as
 * ViewBinding requires.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of layout fragment_about: the list, the back link (tv_name) and the title.
 */
public final class AboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EpoxyRecyclerView recyclerView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView titleView;
    public final int kind;

    public AboutBinding(LinearLayout rootView, EpoxyRecyclerView recyclerView, AppCompatTextView nameView, AppCompatTextView titleView, int kind) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.nameView = nameView;
        this.titleView = titleView;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
