/*
 * Gives the quest list screen final references, set once, to its rewards button, its title, the
 * SwipeRefreshLayout named progress and the Epoxy recycler view rv, and returns the root through
 * ViewBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Views of layout fragment_quests (the quest list).
 */
public final class FragmentQuestsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnRewards;
    public final SwipeRefreshLayout progress;
    public final EpoxyRecyclerView rv;
    public final TextView tvTitle;

    public FragmentQuestsBinding(LinearLayout rootView, MaterialButton btnRewards, SwipeRefreshLayout progress, EpoxyRecyclerView rv, TextView tvTitle) {
        this.rootView = rootView;
        this.btnRewards = btnRewards;
        this.progress = progress;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    /**
     * Covariant override, as in FragmentQuestBinding: a caller typed to this class gets the root
     * as a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
