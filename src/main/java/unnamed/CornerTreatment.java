/*
 * Holds a fixed corner size. resize asks withSize for a copy at the new size and returns it even
 * when its class differs from the original's; it only logs a warning in that case.
 */
package unnamed;

import android.util.Log;

import com.google.android.material.shape.ShapePath;

public class CornerTreatment {
    public final float size;

    public CornerTreatment(float f) {
        this.size = f;
    }

    public static CornerTreatment resize(CornerTreatment cornerTreatment, float f) {
        CornerTreatment withSize = cornerTreatment.withSize(f);
        // This compares exact classes, so a subclass returned by withSize also triggers the
        // warning.
        if (!withSize.getClass().equals(cornerTreatment.getClass())) {
            Log.w("CornerTreatment", "CornerTreatments should override withSize() to return an instance of their class");
        }
        return withSize;
    }

    public void getEdgePath(float f, ShapePath gradientArcPath) {
        throw null;
    }

    public CornerTreatment withSize(float f) {
        throw null;
    }
}
