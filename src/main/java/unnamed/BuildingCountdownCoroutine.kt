package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.time.Duration

/**
 * Counts down, once a second, until the resources for a construction option are there (epoch
 * seconds); then the list reloads.
 */
class BuildingCountdownCoroutine(
    private val availableAt: Long,
    private val adapter: HqConstructAdapter,
    private val itemPosition: Int,
    private val holder: HqConstructAdapter.HqConstructViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var left = availableAt - System.currentTimeMillis() / 1000
        while (left > 0) {
            holder.errorView.text = adapter.strings.translate("Resources available in %@")
                .replace("%@", DurationFormatter.format(Duration.ofSeconds(left)))
            delay(1000)
            left = availableAt - System.currentTimeMillis() / 1000
        }
        adapter.scope.reloadData("", true)
    }
}
