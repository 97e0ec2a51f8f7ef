package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touching a queued order's handle starts dragging the row (ItemTouchCallback does the rest).
 */
class ChangeOrderTouchListener(
    private val adapter: BuildQueueAdapter,
    private val holder: BuildQueueAdapter.BuildQueueViewHolder
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            adapter.primaryCosts.itemTouchHelper?.startDrag(holder)
        }
        return false
    }
}
