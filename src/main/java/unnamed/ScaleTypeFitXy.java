/*
 * Scale type that scales the image by the two given factors independently and moves it to the
 * top-left corner of the parent rectangle.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class ScaleTypeFitXy extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public static final ScaleTypeFitXy FIT_XY = new ScaleTypeFitXy(16);

    @Override
    public final void getTransformImpl(Matrix matrix, Rect rect, int i, int i2, float f, float f2, float f3, float f4) {
        float f5 = rect.left;
        float f6 = rect.top;
        matrix.setScale(f3, f4);
        // The translation is applied after scaling so the offset itself is not scaled. The
        // remaining size arguments are not used.
        matrix.postTranslate((int) (f5 + 0.5f), (int) (f6 + 0.5f));
    }

    @Override
    public final String toString() {
        return "fit_xy";
    }

    public ScaleTypeFitXy(int i) {
    }
}
