package unnamed

import android.view.View

/**
 * Tap on a queued building's icon: its game page opens.
 */
class BuildIconClickListener(
    private val adapter: BuildQueueAdapter,
    private val entry: BuildingQueueEntry,
    private val holder: BuildQueueAdapter.BuildQueueViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val building = entry.iconName ?: return
        adapter.primaryCosts.onItemClicked(position, NavCommand.OpenUrlCommand("/game.php?screen=$building"))
    }
}
