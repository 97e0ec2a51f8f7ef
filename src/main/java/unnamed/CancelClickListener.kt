/*
 * Sends a cancel command for the captured entry at its adapter position through secondaryCosts. A
 * null entry id is sent as an empty string.
 */
package unnamed

import android.view.View

/**
 * "Cancel" of a queued order.
 */
class CancelClickListener(
    private val adapter: BuildQueueAdapter,
    private val entry: BuildingQueueEntry,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.secondaryCosts.onItemClicked(position, NavCommand.CancelCommand(entry.id.orEmpty()))
    }
}
