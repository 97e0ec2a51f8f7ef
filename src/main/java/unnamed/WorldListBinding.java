/*
 * Groups the world list screen's root, its background and progress bindings, its top bar binding
 * and the recycler view of worlds. The constructor stores what it gets and checks nothing.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of frg_select_world, filled by SelectWorldFragment.onCreateView.
 */
public final class WorldListBinding {
    public final View root;
    public final ImageBinding authBackground;
    public final ProgressBinding progress;
    public final WorldTopBarBinding topBar;
    public final RecyclerView recyclerView;

    public WorldListBinding(View root, ImageBinding authBackground, ProgressBinding progress, WorldTopBarBinding topBar,
            RecyclerView recyclerView) {
        this.root = root;
        this.authBackground = authBackground;
        this.progress = progress;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
    }
}
