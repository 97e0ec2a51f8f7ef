package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Stands for androidx.viewbinding.ViewBindings: a = findChildViewById. */
public final class wr0 {
    public static <T extends View> T a(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }
}
