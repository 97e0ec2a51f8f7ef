/*
 * Touch listener that keeps the parent from intercepting touches on the view until ACTION_UP
 * arrives. It returns false so the view still handles each event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchInterceptGuard implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 0xFF gives the action, and 0x1 is ACTION_UP, which releases the parent
        // again.
        if ((motionEvent.getAction() & 0xFF) == 0x1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
