// Stands for androidx.viewbinding.ViewBindings (findView = findChildViewById).
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewHierarchy {
    /**
     * Searches below the root, not the root itself, so a root carrying the id is not returned.
     * Returns null when the id is absent.
     */
    public static <T extends View> T findView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
