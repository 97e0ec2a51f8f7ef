/*
 * Static color helpers: XYZ to sRGB conversion, alpha-over compositing of two ARGB colors and
 * alpha replacement.
 */
package unnamed;

import android.graphics.Color;

import androidx.core.util.Preconditions;

public final class ColorUtils {

    static {
        new ThreadLocal<>();
    }

    // Converts CIE XYZ values to an sRGB color.
    public static int xyzToColor(double X, double Y, double Z) {
        // The matrix maps XYZ on a 0–100 scale to linear RGB on a 0–1 scale, hence the division by
        // 100.
        double R = ((3.2406 * X) + (-1.5372 * Y) + (-0.4986 * Z)) / 100.0;
        double G = ((-0.9689 * X) + (1.8758 * Y) + (0.0415 * Z)) / 100.0;
        double B = ((0.0557 * X) + (-0.204 * Y) + (1.057 * Z)) / 100.0;
        // Values above 0.0031308 take the sRGB gamma curve with exponent 1/2.4; smaller values
        // take the linear 12.92 segment.
        if (R > 0.0031308) {
            R = 1.055 * Math.pow(R, 0.4166666666666667) - 0.055;
        } else {
            R = 12.92 * R;
        }
        if (G > 0.0031308) {
            G = 1.055 * Math.pow(G, 0.4166666666666667) - 0.055;
        } else {
            G = 12.92 * G;
        }
        if (B > 0.0031308) {
            B = 1.055 * Math.pow(B, 0.4166666666666667) - 0.055;
        } else {
            B = 12.92 * B;
        }
        // Each channel is scaled, rounded and clamped to 0–255; for example, 1.02 becomes 260 and
        // then 255.
        int rInt = (int) Math.round(R * 255.0d);
        int r = rInt < 0 ? 0 : Math.min(rInt, 255);
        int gInt = (int) Math.round(G * 255.0d);
        int g = gInt < 0 ? 0 : Math.min(gInt, 255);
        int bInt = (int) Math.round(B * 255.0d);
        return Color.rgb(r, g, bInt < 0 ? 0 : Math.min(bInt, 255));
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // Resulting alpha is 255 minus the product of both transparencies. For example, fg 128
        // over bg 255 gives 255, and fg 0 over bg 0 gives 0.
        int a = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        int r = compositeChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = compositeChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = compositeChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    public static int withAlpha(int color, int alpha) {
        if (!(alpha >= 0 && alpha <= 255)) {
            // checkArgument(false, ...) throws IllegalArgumentException, so an out-of-range alpha
            // ends in that exception.
            Preconditions.checkArgument(false, "alpha must be between 0 and 255.");
            return 0;
        }
        // The low 24 bits keep RGB, and the top byte is replaced by alpha.
        return (color & 0xffffff) | (alpha << 24);
    }

    public static int compositeChannel(int fgChannel, int fgAlpha, int bgChannel, int bgAlpha, int a) {
        // A result alpha of 0 returns 0 rather than dividing by zero.
        if (a == 0) {
            return 0;
        }
        return (((fgChannel * 255) * fgAlpha) + ((bgChannel * bgAlpha) * (255 - fgAlpha))) / (a * 255);
    }
}
