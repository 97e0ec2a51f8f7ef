/*
 * Positions a bitmap at its natural size in the middle of the visible bounds by translating it by
 * half of the leftover width and height, rounded to whole pixels; the shared CENTER instance
 * reports itself as "center".
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class CenterAlignment extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public static final CenterAlignment CENTER = new CenterAlignment(16);

    @Override
    public final String toString() {
        return "center";
    }

    public CenterAlignment(int alignment) {
    }

    @Override
    public final void getTransformImpl(Matrix gravityMatrix, Rect visibleBounds, int bitmapWidth, int bitmapHeight, float rotationPivotX, float rotationPivotY, float rotationDegrees, float scale) {
        // Centers the bitmap inside the bounds, rounding to whole pixels
        float deltaCenterY = (visibleBounds.height() - bitmapHeight) * 0.5f;
        float translateXStart = visibleBounds.left + ((visibleBounds.right - visibleBounds.left) - bitmapWidth) * 0.5f;
        float translateYStart = visibleBounds.top + deltaCenterY;

        // Adding 0.5 before the int cast rounds the offset, e.g. left 0, right 101, bitmap width
        // 50 gives (101 - 50) * 0.5 = 25.5, then 26.
        int translateX = (int) (translateXStart + 0.5f);
        int translateY = (int) (translateYStart + 0.5f);
        gravityMatrix.setTranslate(translateX, translateY);
    }
}
