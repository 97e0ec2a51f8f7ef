/*
 * Gives one quest's screen final references, set once, to its root layout, the nested quest top
 * bar and an Epoxy recycler view, and exposes the root through ViewBinding.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Views of layout fragment_quest (one quest's details).
 */
public final class FragmentQuestBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutQuestTopbarBinding layoutQuestTopbar;
    public final EpoxyRecyclerView rv;

    public FragmentQuestBinding(LinearLayout rootView, LayoutQuestTopbarBinding layoutQuestTopbar, EpoxyRecyclerView rv) {
        this.rootView = rootView;
        this.layoutQuestTopbar = layoutQuestTopbar;
        this.rv = rv;
    }

    /**
     * Covariant return: callers typed to this class get a LinearLayout, while callers typed to
     * ViewBinding get a plain View.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
