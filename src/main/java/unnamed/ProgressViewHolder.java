package unnamed;

import android.widget.FrameLayout;

/**
 * The included progress overlay (layout_progress): its root is shown while a screen loads.
 */
public final class ProgressViewHolder {
    public final FrameLayout root;

    public ProgressViewHolder(FrameLayout root) {
        this.root = root;
    }
}
