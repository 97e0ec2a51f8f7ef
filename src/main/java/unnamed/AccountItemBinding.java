/*
 * Holds one account-menu row's views as fields; unlike the screen bindings it does not implement
 * ViewBinding and has no getRoot, so callers reach the row through these fields.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of layout_account_item (one row of the account tab).
 */
public final class AccountItemBinding {
    public final FrameLayout container;
    public final View divider;
    /**
     * A SimpleDraweeView is Fresco's view that loads its image from a URI or resource.
     */
    public final SimpleDraweeView icon;
    public final AppCompatTextView endText;
    public final TextView info;
    public final TextView title;

    public AccountItemBinding(FrameLayout container, View divider, SimpleDraweeView icon, AppCompatTextView endText, TextView info, TextView title) {
        this.container = container;
        this.divider = divider;
        this.icon = icon;
        this.endText = endText;
        this.info = info;
        this.title = title;
    }
}
