/*
 * Lets an Epoxy list leave horizontal drags to its children when swiping is off, and lets a caller
 * force the list to intercept gestures.
 */
package air.com.soldelin.staemme.game.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class InterceptableTouchRV extends EpoxyRecyclerView {

    public boolean allowSwipe;
    public boolean interceptTouch;
    public float downX;
    public float downY;

    public InterceptableTouchRV(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        context.getClass();
        allowSwipe = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With allowSwipe false, the down point is saved and a move at least as wide as it is tall
        // is not intercepted: down at (100, 100) and a move to (130, 110) give 30 ≥ 10.
        if (!allowSwipe && event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE &&
                    Math.abs(event.getX() - downX) >= Math.abs(event.getY() - downY)) {
                return false;
            }
        }
        // When interceptTouch is true, every event reaching this line is intercepted, whatever the
        // parent class decides.
        return super.onInterceptTouchEvent(event) || interceptTouch;
    }

    public final boolean getAllowSwipe() {
        return this.allowSwipe;
    }

    public final boolean getInterceptTouch() {
        return this.interceptTouch;
    }

    public final void setAllowSwipe(boolean allowSwipe) {
        this.allowSwipe = allowSwipe;
    }

    public final void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
