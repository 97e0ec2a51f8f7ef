/*
 * Holds a set of colour appearance viewing parameters and builds a DEFAULT set once at class load.
 * The static block follows the CAM16 viewing-conditions steps in order: adapting luminance, white
 * responses, degree of adaptation, channel discounts, luminance adaptation, background ratio,
 * induction and achromatic white. Fields are plain finals filled in constructor order.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ColorAppearance {

    public final float nonlinearity;
    public final float achromaticResponse;

    public final float adaptingLuminance;
    public final float chromaticInduction;
    public final float surroundFactor;
    public final float discountingFactor;
    public final float backgroundInduction;

    public final float[] whitePoint;
    public final float lightness;
    public final float fourthRootLightness;

    public static final ColorAppearance DEFAULT;

    // Default viewing conditions derived from the standard white point.
    static {
        float[] whitePoint = FlowUtils.D65_WHITE_POINT;
        // The value from lightnessThreshold is scaled by 200/π, written as 63.66197723675813, and
        // then divided by 100.
        float luminance = (float) (FlowUtils.lightnessThreshold() * 63.66197723675813 / 100.0);

        float[][] via = FlowUtils.LMS_FROM_XYZ;
        // Each channel response is one row of the matrix times the white point.
        float mR = via[0][0] * whitePoint[0] + via[0][1] * whitePoint[1] + via[0][2] * whitePoint[2];
        float mG = via[1][0] * whitePoint[0] + via[1][1] * whitePoint[1] + via[1][2] * whitePoint[2];
        float mB = via[2][0] * whitePoint[0] + via[2][1] * whitePoint[1] + via[2][2] * whitePoint[2];

        // Degree of adaptation is 1 − exp((−L − 42)/92)/3.6, clamped to [0, 1]; for L = 0 it is
        // about 1 − 0.633 × 0.278 ≈ 0.824.
        float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        if (degree > 1.0) {
            degree = 1.0F;
        } else if (degree < 0.0) {
            degree = 0.0F;
        }

        // Full adaptation (degree 1) gives 100/m, and none (degree 0) gives 1.
        float d0 = 100.0F / mR * degree + 1.0F - degree;
        float d1 = 100.0F / mG * degree + 1.0F - degree;
        float d2 = 100.0F / mB * degree + 1.0F - degree;

        float[] discount = new float[]{d0, d1, d2};

        // With k = 1/(5L + 1), the adaptation factor is k⁴·L + 0.1·(1 − k⁴)²·∛(5L).
        float a0 = 1.0F / (5.0F * luminance + 1.0F);
        float a1 = a0 * a0 * a0 * a0;

        float lightness1 = 1.0F - a1;
        float lightness2 = 0.1F * lightness1 * lightness1;
        double lightness3 = luminance * 5.0;
        float lightness4 = (float) Math.cbrt(lightness3);

        float lightness = a1 * luminance + lightness2 * lightness4;
        // Ratio of lightnessThreshold to the white point's second component; induction divides
        // 0.725 by its fifth root, and factor adds 1.48 to its square root.
        float background = FlowUtils.lightnessThreshold() / whitePoint[1];
        float induction = 0.725F / (float) Math.pow((double) background, 0.2);
        float factor = (float) Math.sqrt((double) background) + 1.48F;

        float wR = (float) Math.pow(lightness * discount[0] * mR / 100.0, 0.42);
        float wG = (float) Math.pow(lightness * discount[1] * mG / 100.0, 0.42);
        float wB = (float) Math.pow(lightness * discount[2] * mB / 100.0, 0.42);

        float r0 = wR * 400.0F / (wR + 27.13F);
        float g0 = wG * 400.0F / (wG + 27.13F);
        float b0 = wB * 400.0F / (wB + 27.13F);

        // Achromatic white response 2R + G + 0.05B, scaled by the induction value.
        float aCoefficient = r0 * 2.0F + g0 + b0 * 0.05F;

        float final0 = aCoefficient * induction;
        float final4 = (float) Math.pow((double) lightness, 0.25);

        // Passed in constructor order, so the fields receive the background ratio, the scaled
        // achromatic value, induction twice, 0.69, 1.0, the discount array, the adaptation factor,
        // its fourth root and the 1.48-based factor.
        DEFAULT = new ColorAppearance(
            background,
            final0,
            induction,
            induction,
            0.69F,
            1.0F,
            discount,
            lightness,
            final4,
            factor
        );
    }

    public ColorAppearance(
        float adaptingLuminance,
        float achromaticResponse,
        float nonlinearity,
        float chromaticInduction,
        float surroundFactor,
        float discountingFactor,
        @NonNull float[] whitePoint,
        float lightness,
        float fourthRootLightness,
        float backgroundInduction
    ) {
        this.adaptingLuminance = adaptingLuminance;
        this.achromaticResponse = achromaticResponse;
        this.nonlinearity = nonlinearity;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.discountingFactor = discountingFactor;
        this.whitePoint = whitePoint;
        this.lightness = lightness;
        this.fourthRootLightness = fourthRootLightness;
        this.backgroundInduction = backgroundInduction;
    }
}
