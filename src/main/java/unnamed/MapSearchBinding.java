/*
 * Keeps the search panel's views in public final fields filled once by the constructor, which
 * stores each argument unchecked; getRoot returns the top RelativeLayout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of frg_map_search (the map's search panel), built by MapSearchFragment.onCreateView.
 */
public final class MapSearchBinding {
    public final RelativeLayout root;
    public final EditText queryText;
    public final ImageView clearButton;
    /**
     * A ProgressViewHolder, not a view, so the panel's loading indicator is reached through this
     * holder.
     */
    public final ProgressViewHolder progress;
    public final LinearLayout topBar;
    public final RecyclerView recyclerView;
    public final TextView backLabel;
    public final TextView emptyList;

    /**
     * Parameters follow the field order; swapping two views of the same type would still compile
     * but bind the wrong view.
     */
    public MapSearchBinding(RelativeLayout root, EditText queryText, ImageView clearButton, ProgressViewHolder progress,
                            LinearLayout topBar, RecyclerView recyclerView, TextView backLabel, TextView emptyList) {
        this.root = root;
        this.queryText = queryText;
        this.clearButton = clearButton;
        this.progress = progress;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.backLabel = backLabel;
        this.emptyList = emptyList;
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
