/*
 * ItemTouchHelper callback for list rows that swipe left to reveal a red strip showing the given
 * label. The strip width is the measured label width plus 100 px. onChildDraw scales the drag onto
 * that width and paints the strip. onSwiped remembers the row weakly and makes the parent list
 * keep touches. resetSwipe and simulateSwipe close or open a row by sending synthetic touch events
 * to the row's parent, and the remembered row is the state they share with onChildDraw.
 */
package unnamed;

import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.mail.adapter.group.GroupTouchRV;
import air.com.soldelin.staemme.game.reports.InterceptableTouchRV;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class SwipeRevealCallback extends ItemTouchHelper.SimpleCallback {
    public final String label;
    public final Paint paint;
    public final Rect textBounds;
    public final float revealWidth;
    public WeakReference<RecyclerView.ViewHolder> swipedViewHolder;

    public SwipeRevealCallback(String label) {
        // Rows swipe to the left only.
        super(0, ItemTouchHelper.LEFT);
        // Null check: a null label throws NullPointerException here.
        label.getClass();
        this.label = label;
        Paint paint = new Paint();
        // -65536 is 0xFFFF0000, opaque red, which is the strip colour.
        paint.setColor(-65536);
        // Requires the GameApp instance to exist when this callback is constructed.
        Context appContext = GameApp.Companion.getInstance().getApplicationContext();
        appContext.getClass();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 12 sp and follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(2, 12.0f, appContext.getResources().getDisplayMetrics()));
        this.paint = paint;
        Rect textBounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), textBounds);
        this.textBounds = textBounds;
        // For example, a label 60 px wide gives revealWidth 160.
        this.revealWidth = ((float) textBounds.width()) + 100.0f;
    }

    @Override
    public float getSwipeEscapeVelocity(float f) {
        // Lowers the escape velocity to a tenth of the default, so a slower fling still completes
        // a swipe.
        return f * 0.1f;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        viewHolder.getClass();
        // Depends only on the label width, so every row gets the same value.
        return this.revealWidth * 0.5f;
    }

    @Override
    public float getSwipeVelocityThreshold(float f) {
        // Five times the default value that ItemTouchHelper passes in.
        return f * 5.0f;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float dY, int i, boolean z) {
        canvas.getClass();
        viewHolder.getClass();
        View view = viewHolder.itemView;
        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE. In any other state only the default drawing
        // runs.
        if (i == 1) {
            // While any row is remembered as swiped, each row drawn in swipe state is pinned fully
            // open at -revealWidth.
            if (this.swipedViewHolder != null) {
                f = -this.revealWidth;
            } else {
                // Scales the finger offset from the row width to the strip width. Dragging a 1000
                // px row by -500 with revealWidth 160 gives -80.
                f = (f / ((float) view.getWidth())) * this.revealWidth;
            }
            // A left swipe makes f negative, so the rect runs from right + f to the right edge,
            // which is the area the row has uncovered.
            Rect rect = new Rect(view.getRight() + ((int) f), view.getTop(), view.getRight(), view.getBottom());
            this.paint.setColor(-65536);
            canvas.drawRect(rect, this.paint);
            // -1 is opaque white, used for the label text.
            this.paint.setColor(-1);
            int centerX = rect.width() / 2 + rect.left;
            Rect rect2 = this.textBounds;
            // Text bounds are measured relative to the baseline, so subtracting their left and top
            // offsets centres the text box in the strip.
            float x = centerX - rect2.width() / 2 - rect2.left;
            float y = rect.height() / 2 + rect.top - rect2.height() / 2 - rect2.top;
            canvas.drawText(this.label, x, y, this.paint);
        }
        // The scaled or pinned offset is passed on instead of the raw one, so the row moves only
        // as far as the strip.
        super.onChildDraw(canvas, recyclerView, viewHolder, f, dY, i, z);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        recyclerView.getClass();
        viewHolder.getClass();
        // Drag directions were set to 0 in the constructor, so rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.getClass();
        // Makes the parent list keep touches while this row stays open.
        setInterceptTouch(viewHolder.itemView.getParent(), true);
        // Held weakly so a released row is not kept alive. If the row is collected, resetSwipe
        // finds nothing to close.
        this.swipedViewHolder = new WeakReference<>(viewHolder);
    }

    /** The list (reports/mails or mail groups) keeps touches while a row is open. */
    private static void setInterceptTouch(Object list, boolean intercept) {
        // A parent of any other type is left unchanged.
        if (list instanceof InterceptableTouchRV) {
            ((InterceptableTouchRV) list).setInterceptTouch(intercept);
        } else if (list instanceof GroupTouchRV) {
            ((GroupTouchRV) list).setInterceptTouch(intercept);
        }
    }

    public final void resetSwipe() {
        RecyclerView.ViewHolder viewHolder;
        WeakReference<RecyclerView.ViewHolder> weakReference = this.swipedViewHolder;
        // Does nothing if no row was swiped or its view holder has been collected.
        if (weakReference != null && (viewHolder = weakReference.get()) != null) {
            View view = viewHolder.itemView;
            if (view != null) {
                // Cleared before the events are sent, so onChildDraw stops pinning rows open.
                this.swipedViewHolder = null;
                setInterceptTouch(view.getParent(), false);
                // Taps the revealed area to close the swiped item
                long uptimeMillis = SystemClock.uptimeMillis();
                // Action 0 is ACTION_DOWN, placed 50 px left of the strip and 50 px below the
                // row's top. A 1000 px row with a 160 px strip is tapped at x 790.
                MotionEvent event = MotionEvent.obtain(uptimeMillis, SystemClock.uptimeMillis() + 1000, 0, (((float) view.getWidth()) - this.revealWidth) - 50.0f, view.getY() + 50.0f, 0);
                // The parent is cast to View. A null parent skips the event.
                View parentView = (View) view.getParent();
                if (parentView != null) {
                    parentView.dispatchTouchEvent(event);
                }
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // Action 1 is ACTION_UP at the same point, which ends the tap.
                MotionEvent event2 = MotionEvent.obtain(uptimeMillis2, SystemClock.uptimeMillis() + 100, 1, (((float) view.getWidth()) - this.revealWidth) - 50.0f, view.getY() + 50.0f, 0);
                View parentView2 = (View) view.getParent();
                if (parentView2 != null) {
                    parentView2.dispatchTouchEvent(event2);
                }
            }
        }
    }

    public final void simulateSwipe(View itemView) {
        itemView.getClass();
        long uptimeMillis = SystemClock.uptimeMillis();
        // ACTION_DOWN at the row's right edge, 50 px below its top.
        MotionEvent event = MotionEvent.obtain(uptimeMillis, SystemClock.uptimeMillis() + 1000, 0, itemView.getWidth(), itemView.getY() + 50.0f, 0);
        View parentView = (View) itemView.getParent();
        if (parentView != null) {
            parentView.dispatchTouchEvent(event);
        }
        int toX = (int) this.revealWidth;
        // Sends one ACTION_MOVE (action 2) per pixel, stepping left from the right edge. A 160 px
        // strip sends 160 moves.
        for (int i = 0; i < toX; i++) {
            MotionEvent event2 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + ((long) i), 2, itemView.getWidth() - ((float) i), itemView.getY() + 50.0f, 0);
            View parentView2 = (View) itemView.getParent();
            if (parentView2 != null) {
                parentView2.dispatchTouchEvent(event2);
            }
        }
        // ACTION_UP at width minus revealWidth, the point the moves were heading to.
        // ItemTouchHelper then applies its thresholds to decide whether the row counts as swiped.
        MotionEvent event3 = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, 1, ((float) itemView.getWidth()) - this.revealWidth, itemView.getY() + 50.0f, 0);
        View parentView3 = (View) itemView.getParent();
        if (parentView3 != null) {
            parentView3.dispatchTouchEvent(event3);
        }
    }
}
