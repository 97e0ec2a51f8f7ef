package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of one report folder row (layout_reports_folder): the action button, the check icon and
 * the folder's name.
 */
public final class ItemBinding {
    public final FrameLayout root;
    public final ImageButton button;
    public final ImageView icon;
    public final AppCompatTextView label;

    public ItemBinding(FrameLayout root, ImageButton button, ImageView icon, AppCompatTextView label) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.label = label;
    }

    public final FrameLayout getRoot() {
        return root;
    }
}
