// Stands for com.facebook.drawee.drawable.ScaleTypeDrawable with the FOCUS_CROP scale type around a focus point.
package unnamed;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;

public class ScaledDrawable extends ScaleTypeDrawable {
    public ScaledDrawable(Drawable drawable, PointF focusPoint) { super(drawable, ScalingUtils.ScaleType.FOCUS_CROP, focusPoint); }
}
