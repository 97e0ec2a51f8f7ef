/*
 * Holds the native village screen's views as final fields, each passed in already found, so the
 * fragment can reach them directly. Nothing is looked up, inflated or checked here.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/** View binding of layout fragment_village_native (NativeVillageFragment); all views but container may be missing. */
public final class VillageNativeBinding {
    public final FrameLayout root;
    public final Button btnClose;
    public final ImageButton btnReorder;
    public final View container;
    /**
     * A nested binding for the green banner part of the layout, not a single view.
     */
    public final GreenBannerBinding greenBanner;
    public final TextView tvTitle;

    public VillageNativeBinding(FrameLayout root, Button btnClose, ImageButton btnReorder, View container, GreenBannerBinding greenBanner, TextView tvTitle) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnReorder = btnReorder;
        this.container = container;
        this.greenBanner = greenBanner;
        this.tvTitle = tvTitle;
    }
}
