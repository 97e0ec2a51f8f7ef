/*
 * Animates a TextInputLayout label between an expanded and a collapsed state by interpolating its
 * anchor point, bounds, text size, color and shadow. recalculate measures the text twice through
 * calculateUsingTextSize, once at each size, to derive both anchor points from their gravities,
 * then restores the paint and applies the current expandedFraction. setExpansionFraction reuses
 * those stored anchors, so bounds, sizes and gravities should be set and recalculate run before
 * fractions are fed in. All methods share textPaint and the current* fields, and recalculate,
 * setExpansionFraction and applyTextSize end by asking the view to redraw on its next animation
 * frame when they do work.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class CollapsingTextHelper {

  public final TextInputLayout view;

  /**
   * Set by computeBoundsValid from both rects, so call that again after either rect changes.
   */
  public boolean boundsValid;

  public final Rect collapsedBounds;

  public final Rect expandedBounds;

  public final RectF currentBounds;

  /**
   * The text after end-ellipsizing to the available width; while null, calculateUsingTextSize
   * always rebuilds it.
   */
  public CharSequence displayedText;

  public CharSequence text;

  public boolean isRtl;

  /**
   * When true, the next calculateUsingTextSize with positive available width re-ellipsizes even if
   * size and typeface are unchanged, then clears it.
   */
  public boolean isDirty;

  public Bitmap textBitmap;

  /**
   * 0 means fully expanded and 1 fully collapsed: blendColors at ratio 0 gives the expanded color
   * and at 1 the collapsed one.
   */
  public float expandedFraction;

  public TimeInterpolator positionInterpolator;

  public TimeInterpolator sizeInterpolator;

  public float expandedTop;

  public float collapsedTop;

  public float expandedLeft;

  public float collapsedLeft;


  public float currentLeft;

  public float currentTop;

  /**
   * Ratio of the requested size to the expanded size between states, and 1 at either end. Example:
   * expanded 20 and request 15 give 0.75.
   */
  public float scaleFactor;

  public int collapsedGravity = Gravity.CENTER_VERTICAL;

  public int expandedGravity = Gravity.CENTER_VERTICAL;

  /**
   * Both sizes start at 15, so until one changes, any request within 0.001 of 15 takes the
   * collapsed branch of calculateUsingTextSize.
   */
  public float expandedTextSize = 15;

  public float collapsedTextSize = 15;

  public ColorStateList collapsedColor;

  public ColorStateList expandedColor;

  public float currentTextSize;

  public Typeface currentTypeface;

  public Typeface collapsedTypeface;

  public Typeface expandedTypeface;

  public FontLoadCallback fontCallback;
  public float shadowRadius;
  public float shadowDx;
  public float shadowDy;
  public ColorStateList shadowColor;

  /**
   * Drawable state used to pick colors from each list; null means each list's default color.
   */
  public int[] stateColors;

  public final TextPaint textPaint;
  public final TextPaint collapsedTextPaint;

  public CollapsingTextHelper(TextInputLayout view) {
    this.view = view;
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    // Starts with the flags and settings textPaint had at construction; it is a copy, so later
    // changes to textPaint do not reach it.
    collapsedTextPaint = new TextPaint(textPaint);

    collapsedBounds = new Rect();
    expandedBounds = new Rect();
    currentBounds = new RectF();
  }

  /**
   * Blends each ARGB channel linearly, ratio 0 giving color1 and 1 giving color2, and the int cast
   * truncates. Example: halfway between opaque black and opaque white, each color channel is 127.5
   * and is stored as 127.
   */
  public static int blendColors(float ratio, int color1, int color2) {
    final float inverseRatio = 1f - ratio;
    float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
    float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
    float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
    float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  /**
   * Eases the fraction through the interpolator when one is given (null leaves it linear), then
   * passes end value, start value, eased fraction and start value to Lerp.compute.
   */
  public static float lerp(
        float startValue, float endValue, float fraction, TimeInterpolator interpolator) {
    if (interpolator != null) {
      fraction = interpolator.getInterpolation(fraction);
    }
    LinearInterpolator linearInterpolator = AnimationInterpolators.LINEAR_INTERPOLATOR;
    return Lerp.compute(endValue, startValue, fraction, startValue);
  }

  /**
   * Picks the collapsed or expanded drawing setup for the requested size and re-ellipsizes the
   * text when something it depends on changed; a null text leaves all state untouched. The paint
   * only ever gets one of the two configured sizes, and a size in between is recorded only as
   * scaleFactor.
   */
  public final void calculateUsingTextSize(final float textSize) {
    if (text == null) {
      return;
    }

    final float collapsedWidth = collapsedBounds.width();
    final float expandedWidth = expandedBounds.width();
    final float availableWidth;
    final float newTextSize;
    boolean updateDrawText = false;

    // The 0.001 tolerance lets a value that interpolation lands just off the collapsed size still
    // snap to it.
    if (Math.abs(textSize - collapsedTextSize) < 0.001f) {
      newTextSize = collapsedTextSize;
      scaleFactor = 1f;
      if (currentTypeface != collapsedTypeface) {
        currentTypeface = collapsedTypeface;
        updateDrawText = true;
      }
      availableWidth = collapsedWidth;
    } else {
      newTextSize = expandedTextSize;
      if (currentTypeface != expandedTypeface) {
        currentTypeface = expandedTypeface;
        updateDrawText = true;
      }
      if (Math.abs(textSize - expandedTextSize) < 0.001f) {
        // If we're close to the expanded text size, snap to it and use a scale of 1
        scaleFactor = 1f;
      } else {
        // Else, we'll scale down from the expanded text size
        scaleFactor = textSize / expandedTextSize;
      }

      // Example: collapsed 12 and expanded 16 give a ratio of 0.75; an expanded width of 400
      // scales to 300, and with a collapsed width of 240 the available width becomes min(240 /
      // 0.75, 400) = 320, which scales down to exactly 240.
      final float textSizeRatio = collapsedTextSize / expandedTextSize;
      // This is the size of the text from the far-left to our current expanded text's
      // far-right, i.e., width of the text
      final float scaledDownWidth = expandedWidth * textSizeRatio;

      if (scaledDownWidth > collapsedWidth) {
        // If the scaled down size is larger than the actual collapsed width, we need to
        // cap the available width so that when the expanded text scales down, it matches
        // the collapsed width
        availableWidth = Math.min(collapsedWidth / textSizeRatio, expandedWidth);
      } else {
        // Otherwise we'll just use the expanded width
        availableWidth = expandedWidth;
      }
    }

    // With no positive width, the committed size and the dirty flag stay as they were, so a later
    // call with real bounds still sees the change.
    if (availableWidth > 0) {
      updateDrawText = currentTextSize != newTextSize || isDirty || updateDrawText;
      currentTextSize = newTextSize;
      isDirty = false;
    }

    // Re-ellipsizes when nothing has been displayed yet, or when size, typeface or the dirty flag
    // changed.
    if (displayedText == null || updateDrawText) {
      textPaint.setTextSize(currentTextSize);
      textPaint.setTypeface(currentTypeface);

      // Use linear text while the text is scaled
      textPaint.setLinearText(scaleFactor != 1f);

      final CharSequence title =
          TextUtils.ellipsize(
              text,
              textPaint,
              availableWidth,
                  TextUtils.TruncateAt.END);
      // isRtl is only re-detected when the ellipsized text actually changes; the heuristic is
      // chosen by the view's layout direction, and recalculate uses the result to resolve start
      // and end gravities.
      if (!TextUtils.equals(title, displayedText)) {
        displayedText = title;
        WeakHashMap<View, PropertyAnimator> propertyAnimators = ViewSupport.propertyAnimators;
        isRtl =
            (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? TextDirections.FIRST_STRONG_RTL
                : TextDirections.FIRST_STRONG_LTR)
                .isRtl(title, title.length());
      }
    }
  }

  /**
   * A null list yields transparent. Without stateColors the list's default color is used, and a
   * state with no match falls back to 0, which is also transparent.
   */
  public final int getCurrentColor(ColorStateList colorStateList) {
    if (colorStateList == null) {
      return Color.TRANSPARENT;
    }
    if (stateColors != null) {
      return colorStateList.getColorForState(stateColors, 0);
    }
    return colorStateList.getDefaultColor();
  }

  public final void computeBoundsValid() {
    boundsValid =
        collapsedBounds.width() > 0
            && collapsedBounds.height() > 0
            && expandedBounds.width() > 0
            && expandedBounds.height() > 0;
  }

  public final void recalculate() {
    // If the view has not been measured and laid out, it is not yet able to recalculate
    if (view.getHeight() <= 0 || view.getWidth() <= 0) {
      return;
    }
    // Saves the live text size before the two measuring passes overwrite currentTextSize and the
    // paint, so it can be restored below.
    final float collapsedHeight = currentTextSize;
    // Measure the text at the collapsed size
    calculateUsingTextSize(collapsedTextSize);

    float textToDrawCollapsedWidth =
        (displayedText == null) ? 0 : textPaint.measureText(displayedText, 0, displayedText.length());

    // Passing 1 as the layout direction means RTL, so START and END resolve to RIGHT and LEFT for
    // RTL text, and the horizontal switch below only meets absolute values.
    final int collapsedAbsGravity =
            Gravity.getAbsoluteGravity(collapsedGravity, isRtl ? 1 : 0);

    final float currentCollapsedY;
    // Each case yields a baseline y. TOP subtracts the negative ascent so the glyphs begin at the
    // top edge. Centering example: ascent -20 and descent 5 give a height of 25 and an offset of
    // 12.5 - 5 = 7.5, so the baseline sits 7.5 below centerY and the glyphs span centerY ± 12.5.
    switch (collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.BOTTOM:
        currentCollapsedY = collapsedBounds.bottom;
        break;
      case Gravity.TOP:
        currentCollapsedY = collapsedBounds.top - textPaint.ascent();
        break;
      case Gravity.CENTER_VERTICAL:
      default:
        float textHeight = textPaint.descent() - textPaint.ascent();
        float textOffset = (textHeight / 2) - textPaint.descent();
        currentCollapsedY = collapsedBounds.centerY() + textOffset;
        break;
    }

    final float currentCollapsedX;
    // Each case yields the left x of the measured text: centering subtracts half its width and
    // RIGHT subtracts all of it.
    switch (collapsedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
      case Gravity.CENTER_HORIZONTAL:
        currentCollapsedX = collapsedBounds.centerX() - (textToDrawCollapsedWidth / 2);
        break;
      case Gravity.RIGHT:
        currentCollapsedX = collapsedBounds.right - textToDrawCollapsedWidth;
        break;
      case Gravity.LEFT:
      default:
        currentCollapsedX = collapsedBounds.left;
        break;
    }

    // Now measure the text at the expanded size
    calculateUsingTextSize(expandedTextSize);

    // Now that we have the scaled down text width, we can calculate the origin
    float textToDrawExpandedWidth =
        (displayedText == null) ? 0 : textPaint.measureText(displayedText, 0, displayedText.length());

    // Repeats the same placement for the expanded state, using the width just measured at the
    // expanded size.
    final int expandedAbsGravity =
            Gravity.getAbsoluteGravity(expandedGravity, isRtl ? 1 : 0);

    final float currentExpandedY;
    switch (expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.BOTTOM:
        currentExpandedY = expandedBounds.bottom;
        break;
      case Gravity.TOP:
        currentExpandedY = expandedBounds.top - textPaint.ascent();
        break;
      case Gravity.CENTER_VERTICAL:
      default:
        float textHeight = textPaint.descent() - textPaint.ascent();
        float textOffset = (textHeight / 2) - textPaint.descent();
        currentExpandedY = expandedBounds.centerY() + textOffset;
        break;
    }

    final float currentExpandedX;
    switch (expandedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
      case Gravity.CENTER_HORIZONTAL:
        currentExpandedX = expandedBounds.centerX() - textToDrawExpandedWidth / 2;
        break;
      case Gravity.RIGHT:
        currentExpandedX = expandedBounds.right - textToDrawExpandedWidth;
        break;
      case Gravity.LEFT:
      default:
        currentExpandedX = expandedBounds.left;
        break;
    }

    expandedLeft = currentExpandedX;
    collapsedLeft = currentCollapsedX;
    expandedTop = currentExpandedY;
    collapsedTop = currentCollapsedY;

    // Recycling frees the bitmap's pixels; nulling the field keeps the recycled bitmap from being
    // drawn or reused.
    if (textBitmap != null) {
      textBitmap.recycle();
      textBitmap = null;
    }

    // Restore the text size from before the measuring
    applyTextSize(collapsedHeight);

    // Reapplies the current fraction every time, because setExpansionFraction returns early when
    // the fraction is unchanged; new bounds and anchors take effect here.
    final float collapseFraction = expandedFraction;

    currentBounds.left =
        lerp(expandedBounds.left, collapsedBounds.left, collapseFraction, positionInterpolator);
    currentBounds.top = lerp(expandedTop, collapsedTop, collapseFraction, positionInterpolator);
    currentBounds.right =
        lerp(expandedBounds.right, collapsedBounds.right, collapseFraction, positionInterpolator);
    currentBounds.bottom =
        lerp(expandedBounds.bottom, collapsedBounds.bottom, collapseFraction, positionInterpolator);

    currentLeft = lerp(expandedLeft, collapsedLeft, collapseFraction, positionInterpolator);
    currentTop = lerp(expandedTop, collapsedTop, collapseFraction, positionInterpolator);

    applyTextSize(lerp(expandedTextSize, collapsedTextSize, collapseFraction, sizeInterpolator));

    // The lists are compared as references, so blending is skipped only when both fields hold the
    // same object.
    if (expandedColor != collapsedColor) {
      textPaint.setColor(
              blendColors(
                      (collapseFraction),
                      getCurrentColor(expandedColor),
                      getCurrentColor(collapsedColor)));
    } else {
      textPaint.setColor(getCurrentColor(expandedColor));
    }

    // The shadow color blends from transparent at fraction 0 to shadowColor at 1, so the shadow
    // fades in as the label collapses.
    textPaint.setShadowLayer(
        Lerp.compute(shadowRadius, 0.0F, collapseFraction, 0.0F),
        Lerp.compute(shadowDx, 0.0F, collapseFraction, 0.0F),
        Lerp.compute(shadowDy, 0.0F, collapseFraction, 0.0F),
        blendColors((collapseFraction), Color.TRANSPARENT, getCurrentColor(shadowColor)));

    WeakHashMap<View, PropertyAnimator> propertyAnimators = ViewSupport.propertyAnimators;
    view.postInvalidateOnAnimation();
  }


  /**
   * The reference check skips a full recalculate when the same list is set again.
   */
  public final void setExpandedColor(ColorStateList colorStateList) {
    if (this.expandedColor != colorStateList) {
      this.expandedColor = colorStateList;
      recalculate();
    }
  }

  /**
   * Set the value indicating the current expansion state of the text.
   *
   * @param fraction The value between 0 and 1.
   */
  public final void setExpansionFraction(float fraction) {
    // Out-of-range input is clamped: 1.3 becomes 1 and -0.2 becomes 0.
    if (fraction < 0.0F) {
      fraction = 0.0F;
    } else if (fraction > 1.0F) {
      fraction = 1.0F;
    }

    // An unchanged fraction skips all work, including the redraw request.
    if (fraction != expandedFraction) {
      expandedFraction = fraction;

      currentBounds.left =
          lerp(expandedBounds.left, collapsedBounds.left, fraction, positionInterpolator);
      currentBounds.top = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);
      currentBounds.right =
          lerp(expandedBounds.right, collapsedBounds.right, fraction, positionInterpolator);
      currentBounds.bottom =
          lerp(expandedBounds.bottom, collapsedBounds.bottom, fraction, positionInterpolator);

      currentLeft = lerp(expandedLeft, collapsedLeft, fraction, positionInterpolator);
      currentTop = lerp(expandedTop, collapsedTop, fraction, positionInterpolator);

      applyTextSize(lerp(expandedTextSize, collapsedTextSize, fraction, sizeInterpolator));

      if (expandedColor != collapsedColor) {
        // If the collapsed and expanded text colors are different, blend them based on the
        // fraction
        textPaint.setColor(
            blendColors(fraction, (getCurrentColor(expandedColor)), getCurrentColor(collapsedColor)));
      } else {
        textPaint.setColor(getCurrentColor(expandedColor));
      }

      textPaint.setShadowLayer(
          Lerp.compute(shadowRadius, 0.0F, fraction, 0.0F),
          Lerp.compute(shadowDx, 0.0F, fraction, 0.0F),
          Lerp.compute(shadowDy, 0.0F, fraction, 0.0F),
          blendColors(fraction, Color.TRANSPARENT, getCurrentColor(shadowColor)));

      WeakHashMap<View, PropertyAnimator> propertyAnimators = ViewSupport.propertyAnimators;
      view.postInvalidateOnAnimation();
    }
  }


  /**
   * Recomputes the paint setup for the size and schedules a redraw even when
   * calculateUsingTextSize changed nothing.
   */
  public final void applyTextSize(float textSize) {
    calculateUsingTextSize(textSize);
    WeakHashMap<View, PropertyAnimator> propertyAnimators = ViewSupport.propertyAnimators;
    view.postInvalidateOnAnimation();
  }
}
