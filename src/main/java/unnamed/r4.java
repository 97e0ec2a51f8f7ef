/*
 * A Drawable that paints an ActionBarContainer's background by delegating to the container's
 * drawables, each of which is skipped when null. The outline is taken from the same drawable that
 * draw uses first. Alpha and colour filter calls are ignored, and getOpacity always returns 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class r4 extends Drawable {
    public final ActionBarContainer a;

    public r4(ActionBarContainer actionBarContainer) {
        a = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        // When a.n is set, only a.m is drawn, and a.k and a.l are skipped entirely.
        if (a.n) {
            if (a.m != null) {
                a.m.draw(canvas);
            }
        } else {
            if (a.k != null) {
                a.k.draw(canvas);
            }
            // a.l is drawn after a.k, so it paints on top, and only when a.o is true.
            if (a.l != null && a.o) {
                a.l.draw(canvas);
            }
        }
    }

    @Override
    public final void getOutline(Outline outline) {
        // Only the first drawable of each branch supplies the outline; a.l never does.
        if (a.n) {
            if (a.m != null) a.m.getOutline(outline);
        } else {
            if (a.k != null) a.k.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return 0;
    }
}
