/*
 * Radio button that can replace its button tint with colors derived from the theme's
 * colorControlActivated, colorOnSurface and colorSurface attributes. setUseMaterialThemeColors
 * turns this on or off. onAttachedToWindow reapplies it when the flag is set but no tint is
 * present.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows pair index by index with the color array built below: enabled and checked, enabled and
     * unchecked, disabled and checked, disabled and unchecked. A negative attribute means that
     * state is absent.
     */
    public static final int[][] TINT_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per button and cached, so theme attributes are read only at the first call.
        if (this.materialTintList == null) {
            int[] iArr = new int[4];
            int resolveColor = ColorResolver.resolveColor(this, R.attr.colorControlActivated);
            int resolveColor2 = ColorResolver.resolveColor(this, R.attr.colorOnSurface);
            int resolveColor3 = ColorResolver.resolveColor(this, R.attr.colorSurface);
            // Checked uses the activated color at factor 1.0 against the surface. Unchecked uses
            // colorOnSurface at 0.54, and both disabled states use it at 0.38.
            iArr[0] = ColorResolver.compositeColors(1.0f, resolveColor3, resolveColor);
            iArr[1] = ColorResolver.compositeColors(0.54f, resolveColor3, resolveColor2);
            iArr[2] = ColorResolver.compositeColors(0.38f, resolveColor3, resolveColor2);
            iArr[3] = ColorResolver.compositeColors(0.38f, resolveColor3, resolveColor2);
            this.materialTintList = new ColorStateList(TINT_STATES, iArr);
        }
        return this.materialTintList;
    }

    @Override // androidx.appcompat.widget.AppCompatRadioButton, android.widget.RadioButton, android.widget.CompoundButton, android.widget.TextView, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-tints only when no tint is set, so any tint applied in the meantime is kept.
        if (this.useMaterialThemeColors && TintHelper.getTint(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            TintHelper.setTint(this, getMaterialThemeColorsTintList());
        } else {
            TintHelper.setTint(this, null);
        }
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
