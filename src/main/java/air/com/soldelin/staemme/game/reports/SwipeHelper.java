package air.com.soldelin.staemme.game.reports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.SwipeRevealCallback;
import unnamed.SwipeTouchListener;

/**
 * Swipe-to-reveal for a list, with the touch handling attached to the list: a tap on an open
 * row's revealed area runs the delete action.
 */
public class SwipeHelper extends SwipeRevealCallback {

    public SwipeHelper(String label) {
        super(label);
    }

    public final void attach(RecyclerView recyclerView, Function1<? super View, Unit> onDelete) {
        recyclerView.setOnTouchListener(new SwipeTouchListener(recyclerView, onDelete, this));
    }

    public final void detach(RecyclerView recyclerView) {
        recyclerView.setOnTouchListener(null);
    }

    /** Closes an open row. */
    public final void reset() {
        resetSwipe();
    }

    /** Opens the row of [view], as a swipe would (the row's remove icon in edit mode). */
    public final void handleClick(View view) {
        simulateSwipe(view);
    }
}
