/*
 * InsetDrawable that draws its child with the given insets but reports no padding: getPadding
 * returns false and leaves the rect unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class NoPaddingInsetDrawable extends InsetDrawable {
    @Override // android.graphics.drawable.InsetDrawable, android.graphics.drawable.Drawable
    public final boolean getPadding(Rect rect) {
        return false;
    }

    public NoPaddingInsetDrawable(Drawable drawable0, int v, int v1, int v2, int v3) {
        super(drawable0, v, v1, v2, v3);
    }
}
