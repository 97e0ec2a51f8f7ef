/*
 * Scale type that fits the source into the target rectangle with one uniform scale and pins it to
 * the bottom-left corner, rounding offsets to whole pixels.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public final class FitBottomStartScale extends com.facebook.drawee.drawable.ScalingUtils.AbstractScaleType {
    public static final FitBottomStartScale fitBottomStart = new FitBottomStartScale(16);

    public FitBottomStartScale(int type) {
    }

    @Override
    public final void getTransformImpl(Matrix matrix, Rect rect, int srcWidth, int srcHeight, float dstX, float dstY, float scaleX, float scaleY) {
        // The smaller factor keeps the whole source inside the rectangle on both axes.
        float minScale = Math.min(scaleX, scaleY);
        float left = (float) rect.left;
        float top = (float) rect.top;
        // The top goes where the leftover height ends. For example, with rect top 10, height 200,
        // source height 100 and scale 1.5: 200 − 150 + 10 + 0.5 = 60.5, truncated to 60.
        int bottom = (int) ((((float) rect.height()) - (((float) srcHeight) * minScale)) + top + 0.5f);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate((float) ((int) (left + 0.5f)), (float) bottom);
    }

    @Override
    public final String toString() {
        return "fit_bottom_start";
    }
}
