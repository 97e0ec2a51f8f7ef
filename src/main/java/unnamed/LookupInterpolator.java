/*
 * Interpolator reading its output from an evenly spaced table of at least two values, blending
 * linearly between neighbouring entries.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // E.g. values {0, 0.5, 1}, step 0.5, input 0.75: index 1, fraction 0.5, result 0.5 + 0.5 *
        // 0.5 = 0.75; capping the index at length-2 keeps index+1 in range.
        int min = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float current = values[min];
        return current + (input - min * step) / step * (values[min + 1] - current);
    }
}
