/*
 * Keeps a MaterialButton's styling values and applies them to the layers inside its
 * RippleDrawable. Layer 0 of the ripple is an InsetDrawable that wraps a LayerDrawable holding two
 * MaterialShapeDrawables. The mask is the ripple's layer 1, or its layer 2 when there are more
 * than two layers. setShapeAppearance and updateButtonColors look these layers up again on each
 * call. They change only the layers that exist, and do nothing while rippleDrawable is null.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper {

    public final MaterialButton button;

    public boolean hasRipple;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    /**
     * When true, the layer picked with isCheckable true is filled with the theme's colorSurface
     * instead of transparent.
     */
    public boolean useThemeSurfaceColor = false;

    public ShapeAppearanceModel shapeAppearance;
    public boolean hasStroke = false;
    public ColorStateList strokeColor;
    public int strokeWidth;
    /**
     * Written into the cornerSize of both shape layers by updateButtonColors.
     */
    public int cornerRadius;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public boolean hasBackground = false;
    public MaterialShapeDrawable materialShapeDrawable;
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;

    public MaterialButtonHelper(
            MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns null when there is no ripple or it has only one layer; with exactly two layers the
     * mask is taken from index 1.
     */
    public final MaskShapeDrawable getMaskDrawable() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                MaskShapeDrawable mask = (MaskShapeDrawable) rippleDrawable.getDrawable(2);
                return mask;
            }
            MaskShapeDrawable mask = (MaskShapeDrawable) rippleDrawable.getDrawable(1);
            return mask;
        }
        return null;
    }

    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean isCheckable) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            LayerDrawable layerDrawable = ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0))
                    .getDrawable());
            // isCheckable false picks index 1 of the inner LayerDrawable and true picks index 0;
            // the casts assume that exact nesting.
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!isCheckable ? 1 : 0);
        }
        return null;
    }

    /**
     * The model is stored first, so it is kept even when no layers exist yet.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }


    public final void updateButtonColors() {
        MaterialShapeDrawable buttonDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable checkedButtonDrawable = getMaterialShapeDrawable(true);
        if (buttonDrawable != null) {
            // The corner size is written straight into the drawable's state, so invalidateSelf is
            // needed to redraw with it.
            buttonDrawable.state.cornerSize = cornerRadius;
            buttonDrawable.invalidateSelf();
            MaterialShapeDrawable.State buttonState = buttonDrawable.state;
            // Compared by reference; onStateChange is called with the current state only when a
            // different list object is set, so the new fill takes effect.
            if (buttonState.fillColor != backgroundTint) {
                buttonState.fillColor = backgroundTint;
                buttonDrawable.onStateChange(buttonDrawable.getState());
            }
            // The index-0 layer is only styled when the index-1 layer exists, because this block
            // is nested inside that check.
            if (checkedButtonDrawable != null) {
                int fillColor = Color.TRANSPARENT;
                if (useThemeSurfaceColor) {
                    fillColor = MaterialColors.resolveColor(this.button, R.attr.colorSurface);
                }
                checkedButtonDrawable.state.cornerSize = cornerRadius;
                checkedButtonDrawable.invalidateSelf();
                // fillColor is Color.TRANSPARENT unless useThemeSurfaceColor is set.
                ColorStateList fillColorList = ColorStateList.valueOf(fillColor);
                MaterialShapeDrawable.State checkedState = checkedButtonDrawable.state;
                if (checkedState.fillColor != fillColorList) {
                    checkedState.fillColor = fillColorList;
                    checkedButtonDrawable.onStateChange(checkedButtonDrawable.getState());
                }
            }
        }
    }
}
