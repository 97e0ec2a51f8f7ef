/*
 * A Drawable that fills a rounded rectangle or a circle with one color and can stroke a border
 * around it. Every setter that changes geometry (bounds, padding, border width, radii, circle)
 * rebuilds both paths through updatePaths. draw only replays those paths with one shared Paint.
 * The drawable's alpha is multiplied into the fill and border colors at draw time and also decides
 * getOpacity.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

public final class RoundedColorDrawable extends Drawable implements RoundingDrawable {

    /**
     * Corner radii as four x/y pairs in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public final float[] radii = new float[8];
    /**
     * Scratch array for the border path's radii, refilled on every call to updatePaths.
     */
    public final float[] innerRadii = new float[8];
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint paint = new Paint(1);
    public boolean circle = false;
    public float borderWidth = 0;
    public float padding = 0;
    public int borderColor = 0;
    public final Path fillPath = new Path();
    public final Path borderPath = new Path();
    public int fillColor = Color.TRANSPARENT;
    public final RectF boundsF = new RectF();
    public int alpha = 255;

    public RoundedColorDrawable(int color) {
        // The field starts as Color.TRANSPARENT, so passing TRANSPARENT leaves it unchanged and
        // skips invalidation.
        if (this.fillColor != color) {
            this.fillColor = color;
            invalidateSelf();
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePaths();
    }

    @Override
    public final void draw(final Canvas canvas) {
        // The shared Paint is set back to fill style before each fill, since the previous draw may
        // have left it in stroke mode.
        int color = ColorAlphaUtil.multiplyAlpha(this.fillColor, this.alpha);
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setFilterBitmap(false);

        canvas.drawPath(this.fillPath, this.paint);

        // A zero border width skips the stroke entirely, even when a border color is set.
        if (this.borderWidth != 0) {
            this.paint.setColor(ColorAlphaUtil.multiplyAlpha(this.borderColor, this.alpha));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.borderWidth);

            canvas.drawPath(this.borderPath, this.paint);
        }
    }

    @Override
    public final void setPadding(final float padding) {
        if (this.padding != padding) {
            this.padding = padding;
            updatePaths();
            invalidateSelf();
        }
    }

    @Override
    public final void setBorder(int color, float width) {
        if (this.borderColor != color) {
            this.borderColor = color;
            invalidateSelf();
        }
        // A width change moves both paths, so they are rebuilt; a color change only needs a
        // redraw.
        if (this.borderWidth != width) {
            this.borderWidth = width;
            updatePaths();
            invalidateSelf();
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final void setAlpha(final int alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Only the fill color and alpha decide opacity: a combined alpha byte of 0 gives
        // TRANSPARENT, 255 gives OPAQUE and any value between gives TRANSLUCENT; the border is not
        // considered.
        final int alpha = ColorAlphaUtil.multiplyAlpha(this.fillColor, this.alpha) >>> 24;

        if (alpha != 0) {
            if (alpha != 255) {
                return PixelFormat.TRANSLUCENT;
            } else {
                return PixelFormat.OPAQUE;
            }
        } else {
            return PixelFormat.TRANSPARENT;
        }
    }

    @Override
    public final void setRadii(final float[] radii) {
        if (radii == null) {
            Arrays.fill(this.radii, 0f);
        } else {
            Checks.checkArgument("radii should have exactly 8 values", radii.length == 8);
            // The values are copied into the field, so later changes to the caller's array have no
            // effect here.
            System.arraycopy(radii, 0, this.radii, 0, 8);
        }
        updatePaths();
        invalidateSelf();
    }

    public final void updatePaths() {
        this.fillPath.reset();
        this.borderPath.reset();

        this.boundsF.set(this.getBounds());
        // Insetting by half the border width keeps the stroke, which is centred on the path,
        // inside the bounds.
        final float halfBorderWidth = this.borderWidth / 2;
        this.boundsF.inset(halfBorderWidth, halfBorderWidth);

        if (this.circle) {
            // Example: bounds of 100x60 with a 4-pixel border give a 96x56 rect and a border
            // circle of radius 28 at its centre.
            final float circleRadius = Math.min(this.boundsF.width(), this.boundsF.height()) / 2;
            this.borderPath.addCircle(this.boundsF.centerX(), this.boundsF.centerY(),
                    circleRadius, Path.Direction.CW);
        } else {
            for (int i = 0; i < this.innerRadii.length; i++) {
                // Example: a radius of 10, padding of 2 and border width of 4 give an inner radius
                // of 10 + 2 - 2 = 10.
                this.innerRadii[i] = this.radii[i] + this.padding - (this.borderWidth / 2);
            }
            this.borderPath.addRoundRect(this.boundsF, this.innerRadii, Path.Direction.CW);
        }

        // Undoes the border inset, then insets by the padding on each side to place the fill.
        this.boundsF.inset(-this.borderWidth / 2, -this.borderWidth / 2);
        final float halfPadding = this.padding + 0f;
        this.boundsF.inset(halfPadding, halfPadding);

        if (this.circle) {
            final float circleRadius = Math.min(this.boundsF.width(), this.boundsF.height()) / 2;
            this.fillPath.addCircle(this.boundsF.centerX(), this.boundsF.centerY(),
                    circleRadius, Path.Direction.CW);
        } else {
            this.fillPath.addRoundRect(this.boundsF, this.radii, Path.Direction.CW);
        }

        // Restores boundsF to the full bounds once both paths are built.
        this.boundsF.inset(-halfPadding, -halfPadding);
    }

    @Override
    public final void setCircle(final boolean circle) {
        this.circle = circle;
        updatePaths();
        invalidateSelf();
    }

    @Override
    public final void onAttach() {

    }

    @Override
    public final void onDetach() {

    }
}
