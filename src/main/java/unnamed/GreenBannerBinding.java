package unnamed;

import android.view.View;
import android.widget.TextView;

/** View binding of the merged green banner (layout_merge_green_banner): its root and text. */
public final class GreenBannerBinding {
    public final View root;
    public final TextView bannerText;

    public GreenBannerBinding(View root, TextView bannerText) {
        this.root = root;
        this.bannerText = bannerText;
    }
}
