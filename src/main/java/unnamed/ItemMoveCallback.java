/*
 * ItemTouchHelper callback that lets menu grid entries be dragged in all four directions after a
 * long press, with swiping off. Each move step reports the from and to adapter positions to the
 * listener's onResize. When the drag ends, clearView informs the view holder and then calls the
 * listener's onReset. Holders that implement ItemTouchViewHolder are told when they are picked up
 * and put down.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for the menu grid: a long press picks an entry up (all four directions, no
 * swipe), each move is handed to the adapter (onResize(from, to)), and putting it down saves the
 * new order (onReset).
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final DimensionListener listener;

    public ItemMoveCallback(DimensionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Called once per step during a drag, with the positions at that moment; returning true
        // tells ItemTouchHelper that the item has moved.
        this.listener.onResize(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state, i.e. the start of a drag, marks the holder; the end of the drag
        // is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
        // Runs after the holder is cleared, once at the end of each drag.
        this.listener.onReset();
    }
}
