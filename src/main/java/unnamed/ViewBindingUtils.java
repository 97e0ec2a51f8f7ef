// Stands for androidx.viewbinding.ViewBindings (findChildViewById).
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewBindingUtils {
    /**
     * Returns the first view with this id found in the root's child subtrees, or null. The cast to
     * T is unchecked, so a wrong T fails only where the result is used.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
