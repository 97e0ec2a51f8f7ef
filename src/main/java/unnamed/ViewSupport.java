// Stands for androidx.core.view.ViewCompat: animatorMap = its per-view animator map, Impl.setOnApplyWindowInsetsListener = setOnApplyWindowInsetsListener.
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewSupport {
    /**
     * Static and shared by all callers. Weak keys mean the map does not, through its keys, keep a
     * view alive.
     */
    public static final WeakHashMap<View, PropertyAnimator> animatorMap = new WeakHashMap<>();

    public static final class Impl {
        public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
            // A static method, unlike ViewCompatHolder.Impl, whose method needs an Impl object;
            // both forward to the same ViewCompat call.
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
        }
    }
}
