package unnamed

import android.view.View
import android.widget.TextView
import java.time.Duration

/**
 * One tick of the building queue's countdown (posted by PostViewTask on the main thread): the time
 * left goes down by a second and is cached in the adapter for rebinding; at zero the list reloads.
 */
class QueueViewUpdater(
    private val type: Int,
    private val entry: BuildingQueueEntry,
    private val viewHolder: BuildQueueAdapter.BuildQueueViewHolder,
    private val adapter: BuildQueueAdapter,
    private val primaryView: TextView,
    private val secondaryView: TextView
) : Runnable {
    override fun run() {
        if (entry.remainingSeconds > 0) entry.remainingSeconds--
        adapter.timerText = DurationFormatter.format(Duration.ofSeconds(entry.remainingSeconds.toLong()))
        primaryView.text = adapter.timerText
        primaryView.visibility = View.VISIBLE
        val instant = entry.instants.firstOrNull()
        if (instant != null) {
            adapter.discountText = instant.button?.text.orEmpty()
            adapter.discountColor = if (instant.cost == 0) "green" else "brown"
            secondaryView.text = adapter.discountText
            secondaryView.tag = instant
            secondaryView.visibility = View.VISIBLE
        }
        if (entry.remainingSeconds == 0) {
            adapter.refreshTimer?.cancel()
            adapter.refreshTimer = null
            adapter.primaryCosts.reloadData("", true)
        }
    }
}
