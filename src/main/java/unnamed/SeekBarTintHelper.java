/*
 * Reads seek bar styling from XML attributes and keeps a second drawable, stored in thumb, which
 * drawTickMarks paints at every step of the bar. loadFromAttributes sets the seek bar's own thumb
 * and swaps in the new drawable. It also reads an optional tint list and tint mode, which
 * applyTintToThumb applies to a mutated copy.
 */
package unnamed;

import air.com.soldelin.staemme.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTintHelper extends SeekBarHelper {

    public final AppCompatSeekBar seekBar;

    public Drawable thumb;

    public ColorStateList thumbTintList = null;
    public PorterDuff.Mode thumbTintMode = null;
    public boolean hasThumbTint = false;
    public boolean hasThumbTintMode = false;

    public SeekBarTintHelper(AppCompatSeekBar view) {
        super(view);
        seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);
        Context context = seekBar.getContext();
        int[] styleable = Styleables.APP_COMPAT_SEEK_BAR;
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(
                context, attrs, styleable, R.attr.seekBarStyle);
        TypedArray typedArray = a.wrapped;
        ViewCompat.saveAttributeDataForStyleable(
                seekBar,
                seekBar.getContext(),
                styleable,
                attrs,
                a.wrapped,
                R.attr.seekBarStyle);

        // Index 0 of the styleable replaces the seek bar's own thumb; index 1 below goes into this
        // helper's thumb field.
        Drawable drawable = a.getDrawableIfKnown(0);
        if (drawable != null) {
            seekBar.setThumb(drawable);
        }

        Drawable thumb = a.getDrawable(1);
        if (this.thumb != null) {
            // The old drawable's callback is cleared so it stops invalidating the seek bar.
            this.thumb.setCallback(null);
        }
        this.thumb = thumb;
        if (thumb != null) {
            thumb.setCallback(seekBar);
            LayoutDirectionCompat.setLayoutDirection(thumb, seekBar.getLayoutDirection());
            if (thumb.isStateful()) {
                thumb.setState(seekBar.getDrawableState());
            }
            applyTintToThumb();
        }
        seekBar.invalidate();

        if (typedArray.hasValue(3)) {
            thumbTintMode =
                    DrawableUtils.parseTintMode(
                            typedArray.getInt(3, -1), thumbTintMode);
            hasThumbTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            thumbTintList = a.getColorStateList(2);
            hasThumbTint = true;
        }
        // Recycling must follow the last read from a or typedArray.
        a.recycle();

        // The tint is applied again here because the tint flags are read only after the drawable
        // was set above.
        applyTintToThumb();
    }

    public final void applyTintToThumb() {
        if (thumb != null && (hasThumbTint || hasThumbTintMode)) {
            // mutate gives the drawable its own state, so the tint does not change other users of
            // the same resource.
            thumb = thumb.mutate();
            if (hasThumbTint) {
                DrawableCompat.setTintList(thumb, thumbTintList);
            }
            if (hasThumbTintMode) {
                DrawableCompat.setTintMode(thumb, thumbTintMode);
            }
            if (thumb.isStateful()) {
                thumb.setState(seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (thumb != null) {
            final int count = seekBar.getMax();
            // With a max of 0 or 1, no marks are drawn.
            if (count > 1) {
                final int w = thumb.getIntrinsicWidth();
                final int h = thumb.getIntrinsicHeight();
                // A negative intrinsic size, meaning none, gives a half size of 1, so the mark is
                // drawn 2 by 2 pixels.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                thumb.setBounds(-halfW, -halfH, halfW, halfH);

                // Example: a width of 220, padding of 10 on each side and a max of 4 give a
                // spacing of 50, so five marks are drawn at x 10, 60, 110, 160 and 210, centred
                // vertically.
                final float spacing =
                        (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight())
                                / (float) count;
                final int saveCount = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i = 0; i <= count; i++) {
                    thumb.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                // Restoring the save count undoes every translate made in the loop.
                canvas.restoreToCount(saveCount);
            }
        }
    }

}
