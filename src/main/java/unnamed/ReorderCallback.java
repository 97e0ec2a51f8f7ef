/*
 * ItemTouchHelper callback for vertical, drag-only moves of recruitment orders; long-press
 * dragging is disabled here. A drag is allowed only while the controller's reordering flag is true
 * and the row holds an order. onMove moves the Epoxy models live and records the first start
 * position and the latest target. clearView turns the net shift into a new copy of all queues and
 * passes the order id, old index, new index and those queues to onReorder. The fields dragged,
 * fromPosition and toPosition are shared between these calls and reset on every drop.
 */
package unnamed;

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem;
import air.com.soldelin.common.response.recruitment.RecruitmentResponse;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController;
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentVM;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function4;

/**
 * Dragging a recruitment order within its queue while reordering is on. The rows move as they are
 * dragged; on drop the order's new place goes to onReorder.
 */
public final class ReorderCallback extends ItemTouchHelper.Callback {
    public final RecruitmentController controller;
    public final Function4<String, Integer, Integer, LinkedHashMap<String, List<RecruitmentQueueItem>>, kotlin.Unit> onReorder;
    private RecruitmentQueueItem dragged;
    /**
     * A value of -1 means no drag is in progress; each field is set on the first accepted onMove
     * of a drag.
     */
    private int fromPosition = -1;
    private int toPosition = -1;

    public ReorderCallback(RecruitmentController controller,
                           Function4<String, Integer, Integer, LinkedHashMap<String, List<RecruitmentQueueItem>>, kotlin.Unit> onReorder) {
        this.controller = controller;
        this.onReorder = onReorder;
    }

    /**
     * Returns null for an out-of-range position, such as NO_POSITION (-1), or for any model that
     * is not a RecruitmentQueueRow.
     */
    private RecruitmentQueueItem itemAt(int position) {
        if (position < 0 || position >= controller.getAdapter().getItemCount()) {
            return null;
        }
        EpoxyModel<?> model = controller.getAdapter().getModelAtPosition(position);
        return model instanceof RecruitmentQueueRow ? ((RecruitmentQueueRow) model).queueItem : null;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The LiveData value can be null before it is first set, and equals treats null as not
        // reordering.
        boolean reordering = Boolean.TRUE.equals(controller.getReorderingLd().getValue());
        // Zero flags makes ItemTouchHelper refuse the drag for non-order rows and for every row
        // outside reordering mode; no swipe direction is ever given.
        return reordering && itemAt(viewHolder.getBindingAdapterPosition()) != null
                ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecruitmentQueueItem from = itemAt(viewHolder.getBindingAdapterPosition());
        RecruitmentQueueItem to = itemAt(target.getBindingAdapterPosition());
        // Orders move only within the queue of their own building.
        if (from == null || to == null || !java.util.Objects.equals(from.getBuilding(), to.getBuilding())) {
            return false;
        }
        // Only the first move of a drag records the start, while toPosition follows each target.
        // For example, dragging from 3 to 4 to 5 leaves fromPosition 3 and toPosition 5.
        if (dragged == null) {
            dragged = from;
            fromPosition = viewHolder.getBindingAdapterPosition();
        }
        toPosition = target.getBindingAdapterPosition();
        // Moving the model at once keeps the rows in step with the finger, and returning true
        // tells ItemTouchHelper that the move happened.
        controller.moveModel(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    /**
     * Never called, because getMovementFlags gives no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        RecruitmentQueueItem item = dragged;
        // The net shift is read before the reset. The fields are reset on every drop, so the next
        // drag starts fresh even when nothing is sent.
        int moved = toPosition - fromPosition;
        dragged = null;
        fromPosition = -1;
        toPosition = -1;
        RecruitmentVM.State state = controller.getCurrentData();
        // A tap without moves, or a drag that ends back at its start, gives moved 0 and sends
        // nothing.
        if (item == null || moved == 0 || state == null) {
            return;
        }
        RecruitmentResponse response = state.getData().getData();
        if (response == null) {
            return;
        }
        LinkedHashMap<String, List<RecruitmentQueueItem>> queues = new LinkedHashMap<>();
        String queueKey = null;
        int source = -1;
        for (Map.Entry<String, List<RecruitmentQueueItem>> entry : response.getResult().getQueue().entrySet()) {
            // Each queue is copied into a new list, so the response's own lists are left
            // untouched, and LinkedHashMap keeps the server's key order.
            List<RecruitmentQueueItem> queue = new ArrayList<>(entry.getValue());
            // indexOf relies on the order's equals, and a queue without the order is copied
            // unchanged.
            int index = queue.indexOf(item);
            if (index != -1) {
                queueKey = entry.getKey();
                source = index;
                queue.remove(index);
                // The shift is clamped within the queue. For example, an order at index 1 moved by
                // +3 in a queue of 3 is removed (size 2) and inserted at min(2, 4) = 2, the end.
                queue.add(Math.max(0, Math.min(queue.size(), index + moved)), item);
            }
            queues.put(entry.getKey(), queue);
        }
        // If no queue contains the dragged order, onReorder is not called.
        if (queueKey == null) {
            return;
        }
        // The target is read back after clamping, so onReorder gets the order's final place rather
        // than index + moved.
        int target = queues.get(queueKey).indexOf(item);
        onReorder.invoke(item.getId(), source, target, queues);
    }
}
