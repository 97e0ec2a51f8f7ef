/*
 * Holds a shared ViewUtilsImpl, chosen once when the class loads: ViewOverlayImpl on API 29 and
 * up, the base implementation below that. Static helpers such as setLeftTopRightBottom and the
 * translationAlpha property forward to that instance, so behaviour follows the platform level
 * without per-call checks.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewUtils
{
    /**
     * Not final, so anything that replaces it changes the behaviour of every helper from then on.
     */
    public static ViewUtilsImpl impl;
    public static final Property<View, Float> TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewUtils.impl = new ViewOverlayImpl();
        }
        else {
            ViewUtils.impl = new ViewUtilsImpl();
        }
        // Property for animators: get and set go to impl's getAlpha and setAlpha.
        TRANSLATION_ALPHA = new Property(Float.class, "translationAlpha") {
            @Override
            public final Object get(final Object o) {
                final View view = (View)o;
                return ViewUtils.impl.getAlpha(view);
            }
            
            @Override
            public final void set(final Object o, final Object o2) {
                final View view = (View)o;
                // Unboxing a null value here throws NullPointerException.
                final float floatValue = (Float)o2;
                ViewUtils.impl.setAlpha(view, floatValue);
            }
        };
        new Property(Rect.class, "clipBounds") {
            @Override
            public final Object get(final Object o) {
                final View view = (View)o;
                final WeakHashMap<View, ViewTagInfo> tags = ViewTagStore.tags;
                return view.getClipBounds();
            }
            
            @Override
            public final void set(final Object o, final Object o2) {
                final View view = (View)o;
                final Rect rect = (Rect)o2;
                final WeakHashMap<View, ViewTagInfo> tags = ViewTagStore.tags;
                view.setClipBounds(rect);
            }
        };
    }

    /**
     * Passes the four edges in order: left, top, right, bottom.
     */
    public static void setLeftTopRightBottom(final View view, final int n, final int n2, final int n3, final int n4) {
        ViewUtils.impl.setLeftTopRightBottom(view, n, n2, n3, n4);
    }
}
