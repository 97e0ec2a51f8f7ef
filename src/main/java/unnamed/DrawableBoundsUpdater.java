/*
 * Keeps a host's overlay drawable matched to its anchor view. Registered as a layout listener, it
 * runs on every layout change of the observed view. Each time, it copies the anchor's drawing rect
 * into the overlay's bounds, points the overlay at the anchor, clears its parent reference, and
 * asks it to recompute and redraw.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;

public final class DrawableBoundsUpdater implements View.OnLayoutChangeListener {
    public final PreviewHost host;

    public DrawableBoundsUpdater(final PreviewHost host) {
        this.host = host;
    }

    // Re-anchors the overlay drawable to the host's view whenever its layout changes.
    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final PreviewHost host = this.host;
        final View anchorView = host.anchorView;
        // 0 is View.VISIBLE. While the anchor is invisible or gone, or the host has no overlay,
        // nothing is updated and the overlay keeps its earlier bounds.
        if (anchorView.getVisibility() == 0) {
            final OverlayDrawable overlay = host.overlay;
            if (overlay != null) {
                final Rect rect = new Rect();
                anchorView.getDrawingRect(rect);
                overlay.setBounds(rect);
                overlay.anchorRef = new WeakReference<>(anchorView);
                // The parent reference is replaced with an empty one on every update, so
                // afterwards the overlay refers only to the anchor.
                overlay.parentRef = new WeakReference<>(null);
                overlay.recalculateBounds();
                overlay.invalidateSelf();
            }
        }
    }
}
