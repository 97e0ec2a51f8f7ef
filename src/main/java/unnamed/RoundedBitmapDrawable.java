/*
 * Draws a bitmap clipped to a rounded or circular path with an optional border. When no rounding
 * or border applies, it falls back to the wrapped BitmapDrawable. The bitmap is painted through a
 * clamped BitmapShader on fillPaint. The shader is rebuilt when the bitmap differs from the one it
 * was built from, and its local matrix is refreshed whenever shaderTransformDirty is set.
 * updateTransform also maps the bounds into clipRect, which limits the fill.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public final class RoundedBitmapDrawable extends RoundedDrawableBase {
    public final Bitmap bitmap;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Null until the first updateTransform, then reused and overwritten on each later call.
     */
    public RectF clipRect = null;
    /**
     * Weak reference to the bitmap the current shader was built from; comparing it with the field
     * shows when a new shader is needed.
     */
    public WeakReference<Bitmap> cachedBitmapRef;

    public RoundedBitmapDrawable(Resources res, Bitmap bitmap, Paint fillPaint) {
        super(new BitmapDrawable(res, bitmap));
        this.fillPaint = new Paint();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the border is antialiased.
        this.strokePaint = new Paint(1);
        this.bitmap = bitmap;
        if (fillPaint != null) {
            this.fillPaint.set(fillPaint);
        }
        // Replaces every flag copied from the passed paint, leaving only antialiasing.
        this.fillPaint.setFlags(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void updateTransform() {
        super.updateTransform();
        if (this.clipRect == null) {
            this.clipRect = new RectF();
        }
        this.boundsTransform.mapRect(this.clipRect, this.bounds);
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void draw(Canvas canvas) {
        TraceSection.isTracing();
        Bitmap bitmap = this.bitmap;
        // Only a circle, non-zero radii or a positive border width needs the custom path;
        // otherwise, or with no bitmap, the parent draws.
        if (!((this.circle || this.radiiNonZero || this.borderWidth > 0.0f) && bitmap != null)) {
            super.draw(canvas);
            TraceSection.isTracing();
            return;
        }
        updateTransform();
        updatePath();
        // A freshly built shader sets the dirty flag, so its local matrix is applied below in the
        // same draw.
        if (this.cachedBitmapRef == null || this.cachedBitmapRef.get() != bitmap) {
            this.cachedBitmapRef = new WeakReference<>(bitmap);
            Paint paint = this.fillPaint;
            if (bitmap != null) {
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                this.shaderTransformDirty = true;
            }
        }
        // The dirty flag is cleared only once a shader exists to take the matrix.
        if (this.shaderTransformDirty) {
            Shader shader = this.fillPaint.getShader();
            if (shader != null) {
                shader.setLocalMatrix(this.boundsTransform);
                this.shaderTransformDirty = false;
            }
        }
        this.fillPaint.setFilterBitmap(false);
        int save = canvas.save();
        canvas.concat(this.transform);
        // The inner save and restore keep the clip from cutting off the border drawn afterwards.
        if (this.clipRect != null) {
            int save2 = canvas.save();
            canvas.clipRect(this.clipRect);
            canvas.drawPath(this.path, this.fillPaint);
            canvas.restoreToCount(save2);
        } else {
            canvas.drawPath(this.path, this.fillPaint);
        }
        if (this.borderWidth > 0.0f) {
            this.strokePaint.setStrokeWidth(this.borderWidth);
            // The border colour's alpha is scaled by the fill alpha, so the border fades along
            // with the bitmap.
            this.strokePaint.setColor(ColorMath.multiplyColorAlpha(this.borderColor, this.fillPaint.getAlpha()));
            canvas.drawPath(this.borderPath, this.strokePaint);
        }
        canvas.restoreToCount(save);
        TraceSection.isTracing();
    }

    @Override
    public final void setAlpha(int alpha) {
        super.setAlpha(alpha);
        // The paint is updated and a redraw requested only when the alpha actually changes.
        if (alpha != this.fillPaint.getAlpha()) {
            this.fillPaint.setAlpha(alpha);
            super.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        super.setColorFilter(colorFilter);
        this.fillPaint.setColorFilter(colorFilter);
    }
}
