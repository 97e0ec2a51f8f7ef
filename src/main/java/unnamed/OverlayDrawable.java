/*
 * Forwarding drawable that notifies an optional listener before each visible draw and on every
 * visibility request, then paints an optional overlay over the wrapped drawable at the same
 * bounds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class OverlayDrawable extends com.facebook.drawee.drawable.ForwardingDrawable {
    public DrawListener drawListener;
    public Drawable overlay;
    public OverlayDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    @SuppressLint({"WrongCall"})
    public final void draw(Canvas canvas) {
        // An invisible drawable draws nothing and does not notify the listener.
        if (isVisible()) {
            DrawListener drawListener = this.drawListener;
            if (drawListener != null) {
                drawListener.onDraw();
            }
            super.draw(canvas);
            Drawable drawable = this.overlay;
            if (drawable != null) {
                // The overlay takes this drawable's current bounds on each draw, so it follows any
                // resize.
                drawable.setBounds(getBounds());
                this.overlay.draw(canvas);
            }
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // -1 means no intrinsic size, so the size comes from the bounds given by the host.
        return -1;
    }

    @Override
    public final int getIntrinsicWidth() {
        return -1;
    }

    public final void setOnDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        // The listener hears the requested visibility before the base class applies it, even when
        // it does not change.
        DrawListener drawListener = this.drawListener;
        if (drawListener != null) {
            drawListener.onVisibilityChanged(z);
        }
        return super.setVisible(z, z2);
    }
}
