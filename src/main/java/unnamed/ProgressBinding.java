package unnamed;

import android.widget.RelativeLayout;

/**
 * Binding of the auth screens' progress overlay (layout_auth_progress): the root is the overlay.
 */
public final class ProgressBinding {
    public final RelativeLayout root;
    public final RelativeLayout progressView;

    public ProgressBinding(RelativeLayout root, RelativeLayout progressView) {
        this.root = root;
        this.progressView = progressView;
    }
}
