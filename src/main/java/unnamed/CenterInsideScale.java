/*
 * Scale type for a Fresco drawee that fits the child inside the bounds without enlarging it and
 * then centres it. CENTER_INSIDE is a shared instance, and the constructor argument is ignored.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class CenterInsideScale extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public static final CenterInsideScale CENTER_INSIDE = new CenterInsideScale(16);

    public CenterInsideScale(int i) {
    }

    @Override
    public final void getTransformImpl(Matrix matrix, Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        // Capping the scale at 1 keeps a small child at its own size, e.g. scales of 2 and 3 give
        // 1; the translation is then rounded to whole pixels.
        float min = Math.min(Math.min(scaleX, scaleY), 1.0f);
        float width = rect.width() - childWidth * min;
        float height = rect.height() - childHeight * min;
        matrix.setScale(min, min);
        matrix.postTranslate((int) ((width * 0.5f + rect.left) + 0.5f), (int) ((height * 0.5f + rect.top) + 0.5f));
    }

    @Override
    public final String toString() {
        return "center_inside";
    }
}
