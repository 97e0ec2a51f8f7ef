/*
 * Forwards drawing to a bitmap drawable while applying one fixed rotation or flip. onBoundsChange
 * builds rotationMatrix for the bounds and gives the child inverse-mapped bounds. draw and
 * getTransform then apply that matrix, and the intrinsic sizes swap width and height for quarter
 * turns and transposes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ForwardingDrawable;

/**
 * A drawable which draws a rotated or flipped version of another drawable.
 * The orientation values follow the EXIF orientation tag (0 = undefined, 1 = normal,
 * 2 = flip horizontal, 4 = flip vertical, 5 = transpose, 7 = transverse).
 */
public final class RotatedDrawable extends ForwardingDrawable {
    public final int orientation;
    /**
     * A multiple of 90 after construction: 100 gives 90 and -100 gives -90, since % keeps the
     * dividend's sign.
     */
    public final int rotation;
    public final Matrix inverseMatrix = new Matrix();
    public final RectF tempRect = new RectF();
    /**
     * Identity until onBoundsChange fills it, so getTransform adds nothing before bounds are first
     * set or while the child is null.
     */
    public final Matrix rotationMatrix = new Matrix();

    public RotatedDrawable(BitmapDrawable bitmapDrawable, int rotation, int orientation) {
        super(bitmapDrawable);
        // Round the rotation towards zero to a multiple of 90 degrees
        this.rotation = rotation - rotation % 90;
        // Out-of-range values become 0; orientations 3, 6 and 8 are kept, but only the rotation
        // argument affects them.
        if (orientation < 0
                || orientation > 8) {
            this.orientation = 0;
        } else {
            this.orientation = orientation;
        }
    }

    @Override
    public final void getTransform(final Matrix matrix) {
        getParentTransform(matrix);
        if (!this.rotationMatrix.isIdentity()) {
            matrix.preConcat(this.rotationMatrix);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.rotation <= 0
                && (this.orientation == 0 || this.orientation == 1)) {
            super.draw(canvas);
            return;
        }
        // Restoring to the saved count keeps the matrix off anything drawn afterwards.
        int state_saved = canvas.save();
        canvas.concat(this.rotationMatrix);
        super.draw(canvas);
        canvas.restoreToCount(state_saved);
    }

    @Override
    public final int getIntrinsicHeight() {
        // A 100 by 50 child rotated 90 reports height 100 here and width 50 below.
        if (this.orientation == 5
                || this.orientation == 7
                || this.rotation % 180 != 0) {
            return super.getIntrinsicWidth();
        } else {
            return super.getIntrinsicHeight();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        if (this.orientation == 5
                || this.orientation == 7
                || this.rotation % 180 != 0) {
            return super.getIntrinsicHeight();
        } else {
            return super.getIntrinsicWidth();
        }
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        final Drawable child = getCurrent();
        if (child == null) {
            return;
        }
        int orientation = this.orientation;
        int rotation = this.rotation;
        if (rotation <= 0
                && (orientation == 0 || orientation == 1)) {
            child.setBounds(bounds);
            return;
        }
        final Matrix matrix = this.rotationMatrix;
        // Transverse: rotate by 270 degrees and mirror horizontally
        if (orientation == 7) {
            matrix.setRotate(270F, bounds.centerX(), bounds.centerY());
            matrix.postScale(-1F, 1F);
        } else if (orientation == 2) {
            // These flips scale about the origin, so the child bounds land at negative coordinates
            // and draw maps them back.
            matrix.setScale(-1F, 1F);
        } else if (orientation == 4) {
            matrix.setScale(1F, -1F);
        } else if (orientation == 5) {
            matrix.setRotate(270F, bounds.centerX(), bounds.centerY());
            matrix.postScale(1F, -1F);
        } else {
            matrix.setRotate(rotation, bounds.centerX(), bounds.centerY());
        }
        // The forward matrix applied in draw then lands the child on the bounds: 0,0,100,50
        // rotated 90 about (50,25) gives child bounds 25,-25,75,75, truncated to int toward zero.
        final Matrix inverseMatrix = this.inverseMatrix;
        inverseMatrix.reset();
        matrix.invert(inverseMatrix);
        final RectF destination = this.tempRect;
        destination.set(bounds);
        inverseMatrix.mapRect(destination);
        child.setBounds(
                (int) destination.left,
                (int) destination.top,
                (int) destination.right,
                (int) destination.bottom
        );
    }
}
