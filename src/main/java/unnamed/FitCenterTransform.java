/*
 * A scale type named "fit_center" that scales the child uniformly by the smaller of the two given
 * factors and centres it in the rect, rounding the offset to whole pixels.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class FitCenterTransform extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public static final FitCenterTransform INSTANCE = new FitCenterTransform(16);

    @Override
    public final void getTransformImpl(Matrix matrix, Rect rect, int childWidth, int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
        float scale = Math.min(scaleX, scaleY);
        // Example: a 100x50 rect at the origin with a 50x50 child and factors 2 and 1 gives scale
        // 1, left 25 and top 0.
        float left = rect.left + ((rect.width() - (childWidth * scale)) * 0.5f);
        float top = rect.top + ((rect.height() - (childHeight * scale)) * 0.5f);
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (left + 0.5f), (int) (top + 0.5f));
    }

    @Override
    public final String toString() {
        return "fit_center";
    }

    public FitCenterTransform(int flags) {
    }
}
