/*
 * Draws the wrapped drawable clipped to a path when clipTop, clipBottom or a positive radius
 * applies, and draws it directly otherwise.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class RoundedClipDrawable extends RoundedDrawable {
    @Override
    public final void draw(Canvas canvas) {
        TraceSection.mark();
        if (clipTop
            || clipBottom
            || radius > 0.0f) {
            updateBounds();
            updateClipPath();

            // Saving and restoring the canvas keeps this clip from affecting later drawing.
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
            TraceSection.mark();
        } else {
            super.draw(canvas);
            TraceSection.mark();
        }
    }

    public RoundedClipDrawable(Drawable wrapped) {
        super(wrapped);
    }
}
