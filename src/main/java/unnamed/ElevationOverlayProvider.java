/*
 * Reads the theme's elevation-overlay switch, overlay color and surface color once, together with
 * display density, and uses them to tint a color by an elevation value. Colors whose opaque form
 * differs from the surface color pass through blend untouched.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.Context;
import android.util.TypedValue;

public final class ElevationOverlayProvider {
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        TypedValue enabledValue = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        this.overlayEnabled = enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0;
        TypedValue colorValue = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        // A missing attribute leaves the color at 0, and the same holds for surfaceColor below.
        this.overlayColor = colorValue != null ? colorValue.data : 0;
        TypedValue surfaceValue = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.colorSurface);
        this.surfaceColor = surfaceValue != null ? surfaceValue.data : 0;
        // Density scales f in blend, so the same f gives a lighter overlay on denser screens.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Tints only when the overlay is enabled and androidx.core.graphics.ColorUtils.setAlphaComponent(i, 255) equals the surface color; otherwise
     * i is returned unchanged.
     */
    public final int blend(int i, float f) {
        float alpha;
        if (this.overlayEnabled && androidx.core.graphics.ColorUtils.setAlphaComponent(i, 255) == this.surfaceColor) {
            // A zero or negative elevation, or an unreadable density, gives alpha 0, which leaves
            // the color as it is.
            if (this.density <= 0.0F || f <= 0.0F) {
                alpha = 0.0F;
            } else {
                // With density 2 and f = 2, log1p(1) ≈ 0.693 gives 0.693 × 4.5 + 2 ≈ 5.12, so
                // alpha is about 0.051. Min caps alpha at 1 for very large f.
                alpha = Math.min(((((float) Math.log1p((double) (f / this.density))) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            // Composites overlayColor at that alpha on top of i.
            i = com.google.android.material.color.MaterialColors.layer(i, this.overlayColor, alpha);
        }
        return i;
    }
}
