/*
 * A RecyclerView whose touch interception can be narrowed or forced. While allowSwipe is false, it
 * declines moves that are at least as wide as they are tall, leaving them to its children; while
 * interceptTouch is true, it claims every other event it is asked about.
 */
package air.com.soldelin.staemme.game.mail.adapter.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupTouchRV extends RecyclerView {
    /**
     * Starts true, so the horizontal filter in onInterceptTouchEvent is off until
     * setAllowSwipe(false).
     */
    public boolean allowSwipe = true;
    /**
     * When true, every event that reaches the super call is claimed, whatever RecyclerView
     * decides.
     */
    public boolean interceptTouch;
    /**
     * downX and downY hold the last down position and are recorded only while swiping is off.
     */
    public float downX;
    public float downY;

    public GroupTouchRV(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final boolean getAllowSwipe() {
        return this.allowSwipe;
    }

    public final boolean getInterceptTouch() {
        return this.interceptTouch;
    }

    // While swiping is off, mostly horizontal moves are not intercepted
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.allowSwipe && event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = event.getX();
                this.downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - this.downX) >= Math.abs(event.getY() - this.downY)) {
                return false;
            }
        }
        // Super runs before the OR, so RecyclerView still tracks the gesture even when
        // interceptTouch forces the result.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        return this.interceptTouch || onInterceptTouchEvent;
    }

    public final void setAllowSwipe(boolean allowSwipe) {
        this.allowSwipe = allowSwipe;
    }

    public final void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
