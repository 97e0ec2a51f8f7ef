/*
 * Starts forwarding a touch gesture from a source view to a popup's list once a drag leaves the
 * view's slop-expanded bounds or the delayed long-press check succeeds. Subclasses supply the
 * popup and approve the start in onForwardingStarted. Before forwarding, ACTION_DOWN arms two
 * delayed runnables and UP or CANCEL disarms them. During forwarding, events are translated into
 * the list's coordinates until the list stops handling them, and then the popup is dismissed.
 * onTouch, both runnables and the detach handler share the forwarding flag.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class ForwardingTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View srcView;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public final int[] tmpLocation = new int[2];
    /**
     * Pointer id captured on ACTION_DOWN. MOVE checks and forwarded events follow only this
     * pointer, and detach resets it to -1.
     */
    public int activePointerId;
    public LongPressRunnable longPressRunnable;
    public boolean forwarding;
    public DisallowInterceptRunnable disallowRunnable;

    public ForwardingTouchListener(View view) {
        srcView = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Midpoint of the system long-press and tap timeouts. For example, 500 ms and 100 ms give
        // (500 + 100) / 2 = 300 ms, so the long-press path fires sooner than a normal long press.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public abstract ShowablePopup getPopup();

    public abstract boolean onForwardingStarted();

    public final void clearCallbacks() {
        LongPressRunnable longPressRunnable2 = longPressRunnable;
        View view = srcView;
        if (longPressRunnable2 != null) {
            view.removeCallbacks(longPressRunnable2);
        }
        DisallowInterceptRunnable disallowInterceptRunnable = disallowRunnable;
        if (disallowInterceptRunnable != null) {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }

    /**
     * Not final, so subclasses can replace it. onTouch keeps forwarding only if this returns
     * false, and this version always returns true after hiding any visible popup.
     */
    public boolean dismissPopup() {
        ShowablePopup popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    /**
     * Returns true when forwarding is active after this event or was active before it, so the
     * event that ends forwarding is still consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z2;
        boolean z3 = forwarding;
        View view3 = srcView;
        if (z3) {
            // Hand the event on to the popup's list while it is shown
            z2 = false;
            ShowablePopup popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupListView listView = popup.getList();
                if (listView != null && listView.isShown()) {
                    MotionEvent obtainNoHistory = MotionEvent.obtainNoHistory(motionEvent);
                    int[] iArr = tmpLocation;
                    view3.getLocationOnScreen(iArr);
                    // Adding the source view's screen origin makes the coordinates
                    // screen-relative, and subtracting the list's origin then makes them
                    // list-relative. For example, with the source at (10, 400) and the list at
                    // (10, 100), an event at y 5 becomes 305.
                    obtainNoHistory.offsetLocation((float) iArr[0], (float) iArr[1]);
                    listView.getLocationOnScreen(iArr);
                    obtainNoHistory.offsetLocation(-((float) iArr[0]), -((float) iArr[1]));
                    boolean handled = listView.forwardEvent(obtainNoHistory, activePointerId);
                    obtainNoHistory.recycle();
                    int actionMasked2 = motionEvent.getActionMasked();
                    // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; either one ends forwarding
                    // even when the list handled it.
                    if (handled && actionMasked2 != 1 && actionMasked2 != 3) {
                        z2 = true;
                    }
                }
            }
            if (!z2) {
                z2 = !dismissPopup();
            }
        } else {
            z2 = false;
            if (view3.isEnabled()) {
                int actionMasked = motionEvent.getActionMasked();
                // Action codes are MotionEvent's: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. UP and CANCEL
                // only cancel the pending runnables.
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            int findPointerIndex = motionEvent.findPointerIndex(activePointerId);
                            if (findPointerIndex >= 0) {
                                float x = motionEvent.getX(findPointerIndex);
                                float y = motionEvent.getY(findPointerIndex);
                                // The pointer has left the view (with slop): start forwarding
                                if (!(x >= -this.touchSlop) || !(y >= -this.touchSlop)
                                        || !(x < view3.getRight() - view3.getLeft() + this.touchSlop)
                                        || !(y < view3.getBottom() - view3.getTop() + this.touchSlop)) {
                                    // For a view 200 px wide with 8 px slop, x must stay within -8
                                    // <= x < 208, so x = 208 starts forwarding. Pending runnables
                                    // are cancelled first so the long-press path cannot start it
                                    // again.
                                    clearCallbacks();
                                    view3.getParent().requestDisallowInterceptTouchEvent(true);
                                    if (onForwardingStarted()) {
                                        z2 = true;
                                    }
                                }
                            }
                        } else if (actionMasked == 3) {
                            clearCallbacks();
                        }
                    } else {
                        clearCallbacks();
                    }
                } else {
                    activePointerId = motionEvent.getPointerId(0);
                    if (disallowRunnable == null) {
                        disallowRunnable = new DisallowInterceptRunnable();
                    }
                    // After the tap timeout the parent is told not to intercept, so a parent that
                    // intercepts drags does not take over a gesture that may turn into forwarding.
                    view3.postDelayed(disallowRunnable, (long) tapTimeout);
                    if (longPressRunnable == null) {
                        longPressRunnable = new LongPressRunnable();
                    }
                    view3.postDelayed(longPressRunnable, (long) longPressTimeout);
                }
            }
            if (z2) {
                long uptimeMillis = SystemClock.uptimeMillis();
                // A synthetic ACTION_CANCEL (action 3) at 0,0 ends the source view's own press
                // handling now that the popup receives the gesture.
                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                view3.onTouchEvent(obtain);
                obtain.recycle();
            }
        }
        forwarding = z2;
        return z2 || z3;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        forwarding = false;
        activePointerId = -1;
        DisallowInterceptRunnable disallowInterceptRunnable = disallowRunnable;
        if (disallowInterceptRunnable != null) {
            srcView.removeCallbacks(disallowInterceptRunnable);
        }
    }

    public final class DisallowInterceptRunnable implements Runnable {
        @Override
        public final void run() {
            ViewParent parent = srcView.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Posted at the shortened long-press timeout. It proceeds only if the view is enabled and not
     * long-clickable. On success it mirrors the MOVE path: it blocks parent interception, cancels
     * the source view's own touch and sets forwarding.
     */
    public final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            ForwardingTouchListener forwardingTouchListener = ForwardingTouchListener.this;
            forwardingTouchListener.clearCallbacks();
            View view = forwardingTouchListener.srcView;
            if (view.isEnabled() && !view.isLongClickable()) {
                boolean onForwardingStarted = forwardingTouchListener.onForwardingStarted();
                if (onForwardingStarted) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    forwardingTouchListener.forwarding = onForwardingStarted;
                }
            }
        }
    }
}
