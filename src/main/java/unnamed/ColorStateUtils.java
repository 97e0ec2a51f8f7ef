/*
 * Static color-state helpers: fixed state arrays used for color lookups, a check that warns about
 * a transparent default color, and a test on a state set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class ColorStateUtils {
    public static final int[] pressedState = {16842919};
    public static final int[] selectedPressedState = {16842913, 16842919};
    public static final int[] selectedState = {16842913};
    public static final int[] enabledPressedState = {16842910, 16842919};
    public static final String TAG = ColorStateUtils.class.getSimpleName();

    /**
     * A null input yields a list holding color 0 for every state. Otherwise the same list is
     * returned unchanged, possibly after logging a warning.
     */
    public static ColorStateList ensureOpaqueDefault(ColorStateList colors) {
        if (colors == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on SDK 27 or lower, when the default color has zero alpha but the color
        // looked up for enabledPressedState (falling back to 0) does not.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colors.getDefaultColor()) == 0 && Color.alpha(colors.getColorForState(enabledPressedState, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colors;
    }

    /**
     * Returns true only if stateSet contains 16842910 and at least one of 16842908, 16842919 or
     * 16843623. Order and duplicates don't matter, and an empty array gives false.
     */
    public static boolean hasEnabledAndFocusable(int[] stateSet) {
        boolean focusedOrPressed = false;
        boolean enabled = false;
        for (int stateAttr : stateSet) {
            if (stateAttr == 16842910) {
                enabled = true;
            } else if (stateAttr == 16842908 || stateAttr == 16842919 || stateAttr == 16843623) {
                focusedOrPressed = true;
            }
        }
        return enabled && focusedOrPressed;
    }
}
