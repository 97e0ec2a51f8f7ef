/*
 * ViewUtilsBase implementation in which each method forwards to the platform View method of the
 * same purpose. Alpha and visibility use the view's transition alpha and transition visibility
 * rather than the ordinary properties, and matrix conversion and bounds updates call the matching
 * View methods directly.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class ViewOverlayImpl extends ViewUtilsBase {
    @Override
    public final float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
