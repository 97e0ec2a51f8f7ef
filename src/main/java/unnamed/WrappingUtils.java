/*
 * Helpers that adapt drawables for display. toRounded replaces bitmap, nine-patch and color
 * drawables with rounded counterparts configured from RoundingParams. wrapIfNeeded applies that
 * rounding either directly or to the innermost child of a chain of wrappers. scaleDrawable puts a
 * drawable inside a scaling container. One shared transparent ColorDrawable stands in as a child
 * while a wrapped drawable is swapped out.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public final class WrappingUtils {

    /**
     * Color 0 is fully transparent, and one instance is shared by every wrapIfNeeded call.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE;

    public static Drawable toRounded(
            Drawable drawable,
            RoundingParams scaleType,
            Resources resources
    ) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            Paint paint = bitmapDrawable.getPaint();
            // The rounded drawable is built from the original's bitmap and paint, so it draws the
            // same pixels.
            RoundedBitmapDrawable roundedBitmapDrawable = new RoundedBitmapDrawable(resources, bitmap, paint);
            applyParams(roundedBitmapDrawable, scaleType);
            return roundedBitmapDrawable;
        }
        if (drawable instanceof NinePatchDrawable) {
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;
            RoundedNinePatchDrawable roundedNinePatchDrawable = new RoundedNinePatchDrawable(ninePatchDrawable);
            applyParams(roundedNinePatchDrawable, scaleType);
            return roundedNinePatchDrawable;
        }
        if (drawable instanceof ColorDrawable) {
            int color = ((ColorDrawable) drawable).getColor();
            RoundedColorDrawable roundedColorDrawable = new RoundedColorDrawable(color);
            applyParams(roundedColorDrawable, scaleType);
            return roundedColorDrawable;
        }
        // Unsupported drawable types are logged as a warning and returned unchanged, so a drawable
        // always comes back.
        String name = "WrappingUtils";
        String message = "Don't know how to round that drawable: %s";
        Logger2.warn(name, message, drawable);
        return drawable;
    }

    /**
     * Every rounded type built in toRounded passes through here, so all three get the same circle,
     * radii, border and padding settings.
     */
    public static void applyParams(RoundingDrawable roundingDrawable, RoundingParams roundingParams) {
        roundingDrawable.setCircle(roundingParams.circle);
        roundingDrawable.setRadii(roundingParams.radii);
        roundingDrawable.setBorder(roundingParams.borderColor, roundingParams.borderWidth);
        roundingDrawable.setPadding(roundingParams.padding);
        roundingDrawable.onAttach();
        roundingDrawable.onDetach();
        roundingDrawable.reset();
    }

    public static Drawable wrapIfNeeded(
            Drawable drawable,
            RoundingParams roundingParams,
            Resources resources
    ) {
        try {
            // Trace marks bracket the work, and the finally block places the closing mark on every
            // return path.
            TraceSection.mark();
            // Only BITMAP_ONLY rounding is handled. A null drawable, null params or any other mode
            // returns the input unchanged.
            if (drawable == null || roundingParams == null || roundingParams.roundingMode != RoundingParams.RoundingMode2.BITMAP_ONLY) {
                return drawable;
            }
            if (drawable instanceof ForwardingDrawable) {
                // A forwarding drawable is not rounded itself; the chain of wrappers inside it is
                // followed down instead.
                WrappedDrawable wrappedDrawable = (ForwardingDrawable) drawable;
                // Descend to the innermost wrapper
                while (true) {
                    Drawable current = wrappedDrawable.getDrawable();
                    // Stops when a wrapper returns itself, which would otherwise loop forever, or
                    // when its child is not a wrapper. Example: A wraps B, which wraps a bitmap,
                    // so B is the innermost wrapper and the bitmap gets rounded.
                    if (current == wrappedDrawable || !(current instanceof WrappedDrawable)) {
                        break;
                    }
                    wrappedDrawable = (WrappedDrawable) current;
                }
                wrappedDrawable.setDrawable(
                        // Swap in a transparent placeholder, round the previous child and set it back
                        toRounded(wrappedDrawable.setDrawable(TRANSPARENT_DRAWABLE), roundingParams, resources)
                );

                // The outer drawable is returned unchanged; only the innermost child was replaced
                // by its rounded form.
                return drawable;
            }
            // Drawables that are not wrappers are rounded directly; unsupported types come back
            // unchanged from toRounded.
            return toRounded(drawable, roundingParams, resources);
        } finally {
            TraceSection.mark();
        }
    }

    public static Drawable scaleDrawable(Drawable drawable, AbstractScreen scaleType) {
        TraceSection.mark();
        // With a null drawable or a null scale type, nothing is wrapped and the input is returned.
        if (drawable != null && scaleType != null) {
            ScaledDrawable scaledDrawable = new ScaledDrawable(drawable);
            // The new container starts with no bounds, zero offsets and an identity Matrix.
            scaledDrawable.bounds = null;
            scaledDrawable.offsetX = 0;
            scaledDrawable.offsetY = 0;
            scaledDrawable.matrix = new Matrix();
            scaledDrawable.scaleType = scaleType;
            TraceSection.mark();
            return scaledDrawable;
        }
        TraceSection.mark();
        return drawable;
    }

    static {
        ColorDrawable colorDrawable = new ColorDrawable(0);
        TRANSPARENT_DRAWABLE = colorDrawable;
    }
}
