package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Touch listener of a list whose rows swipe open (SwipeRevealCallback). While a row is open, a tap
 * on its revealed area hands the row's view to the action (e.g. delete); any tap closes the row
 * again. With no row open, touches go on to the list as usual.
 */
public final class SwipeTouchListener implements View.OnTouchListener {
    public final RecyclerView recyclerView;
    public final Function1<? super View, Unit> action;
    public final SwipeRevealCallback callback;

    public SwipeTouchListener(RecyclerView recyclerView, Function1<? super View, Unit> action, SwipeRevealCallback callback) {
        this.recyclerView = recyclerView;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RecyclerView.ViewHolder holder = callback.swipedViewHolder != null ? callback.swipedViewHolder.get() : null;
        if (holder == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View itemView = holder.itemView;
            boolean inRevealed = event.getX() >= itemView.getRight() - callback.revealWidth
                    && event.getY() >= itemView.getTop() && event.getY() <= itemView.getBottom();
            callback.resetSwipe();
            if (inRevealed) {
                action.invoke(itemView);
            }
        }
        return true;
    }
}
