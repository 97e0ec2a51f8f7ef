/*
 * Finds the world list top bar's three child views in a given view and wraps them, with that view
 * as root. bind looks them up one by one and stops at the first missing view, throwing with its
 * resource name so the failure names the absent id.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding of the world list's top bar (layout_world_topbar): back button, title and action text.
 */
public final class WorldTopBarBinding {
    public final View root;
    public final LinearLayout backButton;
    public final TextView titleText;
    public final TextView actionText;

    public WorldTopBarBinding(View root, LinearLayout backButton, TextView titleText, TextView actionText) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.actionText = actionText;
    }

    public static WorldTopBarBinding bind(View view) {
        // id is reassigned before each lookup, so when the chain falls through it holds the id
        // that failed. For example, a missing title leaves id at R.id.tv_world_title.
        int id = R.id.ll_world_back;
        LinearLayout backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.tv_world_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = R.id.tv_world_action;
                TextView actionText = ViewBindings.findChildViewById(view, id);
                if (actionText != null) {
                    return new WorldTopBarBinding(view, backButton, titleText, actionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
