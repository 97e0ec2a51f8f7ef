/*
 * Plain holder of three views; callers pass them in, and no inflation or lookup happens here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of fragment_recruitment: the root, the pull-to-refresh layout and the list.
 */
public final class SwipeRefreshBinding {
    public final FrameLayout root;
    /**
     * Typed as View although the constructor takes a SwipeRefreshLayout and a RecyclerView, so
     * readers must cast to use their methods.
     */
    public final View refresh;
    public final View list;

    public SwipeRefreshBinding(FrameLayout root, SwipeRefreshLayout refresh, RecyclerView list) {
        this.root = root;
        this.refresh = refresh;
        this.list = list;
    }
}
