/*
 * Gives several names to one child-view lookup. Every method here passes its arguments straight to
 * ViewBindings.findChildViewById. That call returns null when the root is not a ViewGroup or no
 * child subtree holds the id, and it casts the result to the caller's type.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Stands for androidx.viewbinding.ViewBindings (name used by decompiled view bindings). */
public class ViewBinder {
    public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T findView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    /**
     * Returns null like the others when nothing matches; it does not throw.
     */
    public static <T extends View> T findRequiredView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T findChild(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T findChildView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    public static <T extends View> T findById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
