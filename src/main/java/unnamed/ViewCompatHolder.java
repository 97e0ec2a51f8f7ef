// Stands for androidx.core.view.ViewCompat: viewPropertyMap = its per-view map, impl.setInsetsListener = setOnApplyWindowInsetsListener.
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewCompatHolder {
    /**
     * Keys are held weakly, as WeakHashMap does, so a view is not kept alive through its key here.
     */
    public static final WeakHashMap<View, ViewTag> viewPropertyMap = new WeakHashMap<>();
    public static final Impl impl = new Impl();

    public static final class Impl {
        /**
         * Forwards to ViewCompat, which replaces any listener set earlier; passing null removes
         * it.
         */
        public void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }
}
