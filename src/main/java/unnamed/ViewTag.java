// Stands for androidx.viewbinding.ViewBindings (name used by decompiled view lookups): findChildViewById.
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewTag {
    public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
