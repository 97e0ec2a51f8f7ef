/*
 * Drag callback for the building queue list, with up and down only and long-press drag off. While
 * a row is dragged it moves rows in the adapter and records the first start and latest target
 * positions. On drop it reports that one overall move to adapter.onItemMoved and resets both
 * positions.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag to reorder the building queue: rows move while dragged; on drop the order goes to the server.
 */
class ItemTouchCallback(private val adapter: MixedItemAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    private var from = -1
    private var to = -1

    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // A target that is not a queue entry refuses the move, so entries cannot pass other kinds
        // of row.
        if (adapter.items[target.bindingAdapterPosition] !is BuildingQueueEntry) return false
        // Only the first step sets from, so a drag 3→4→5 is reported as 3 to 5 on drop.
        if (from == -1) from = viewHolder.bindingAdapterPosition
        to = target.bindingAdapterPosition
        adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drag with no accepted move leaves both at -1, and nothing is sent.
        if (from != -1 && to != -1) adapter.onItemMoved(from, to)
        from = -1
        to = -1
    }
}
