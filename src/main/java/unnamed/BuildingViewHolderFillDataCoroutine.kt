/*
 * Binds one construction option to a recycled view holder in one of four states: fully
 * constructed, blocked by resources (error text or countdown), buildable with an upgrade button,
 * or locked behind requirements. Each branch sets every view's visibility itself because the
 * holder may still show another item's state. Every path either cancels the holder's resourceJob
 * or replaces it with a fresh BuildingCountdownCoroutine, so a stale countdown never keeps running
 * on a reused row.
 */
package unnamed

import android.view.View
import java.time.Duration
import kotlinx.coroutines.launch

class BuildingViewHolderFillDataCoroutine(
        private val adapter: HqConstructAdapter,
        private val holder: HqConstructAdapter.HqConstructViewHolder,
        private val itemPosition: Int,
        private val item: ConstructionOption,
) {

    companion object {
        /**
         * Ten minutes in seconds; the countdown branch only accepts waits from 1 to 599 seconds.
         */
        private const val SHOW_TIMER_SECONDS = 600L
    }

    suspend operator fun invoke() {
        val strings = adapter.strings
        val discountView = holder.discountView
        val timeView = holder.timeView
        val imageView = holder.timeIcon
        val fullBuildingView = holder.fullBuildingView
        val upgradeView = holder.upgradeView
        val errorView = holder.errorView
        val requireView = holder.requireView
        val resourceGroup = holder.resourceGroup
        val max = item.maxLevel
        val level = item.targetLevel
        // A target level above the maximum means the building cannot go higher, so only the
        // fully-constructed label stays visible.
        if (level > max) {
            resourceGroup.setVisibility(View.GONE)
            imageView.setVisibility(View.GONE)
            timeView.setVisibility(View.GONE)
            requireView.setVisibility(View.INVISIBLE)
            fullBuildingView.setVisibility(View.VISIBLE)
            fullBuildingView.text = strings.translate("Building fully constructed")
            holder.resourceJob?.cancel()
            errorView.setVisibility(View.GONE)
            upgradeView.setVisibility(View.GONE)
            discountView.setVisibility(View.GONE)
        } else {
            holder.woodView.text = item.wood.toString()
            holder.clayView.text = item.clay.toString()
            holder.ironView.text = item.iron.toString()
            holder.popView.text = item.population.toString()
            // A missing build time hides the clock with INVISIBLE rather than GONE, keeping the
            // row's layout space.
            val seconds = item.buildTimeSeconds
            if (seconds != null) {
                val duration = Duration.ofSeconds(seconds.toLong())
                timeView.text = DurationFormatter.format(duration)
                timeView.setVisibility(View.VISIBLE)
                imageView.setVisibility(View.VISIBLE)
            } else {
                timeView.setVisibility(View.INVISIBLE)
                imageView.setVisibility(View.INVISIBLE)
            }
            val resourceInfo = item.errorText
            val timerData = item.resourceTimer
            // Either an error text or a resource timer puts the row in the blocked state, whatever
            // canBuild says.
            if (resourceInfo != null || timerData != null) {
                resourceGroup.setVisibility(View.VISIBLE)
                requireView.setVisibility(View.INVISIBLE)
                errorView.setVisibility(View.VISIBLE)
                upgradeView.setVisibility(View.GONE)
                discountView.setVisibility(View.GONE)
                fullBuildingView.setVisibility(View.INVISIBLE)
                val timerSeconds = timerData?.`when`
                var showedTimer = false
                if (timerSeconds != null) {
                    val currentTime = System.currentTimeMillis() / 1000
                    // currentTime is in epoch seconds; e.g. when = 1000300 and now = 1000000 gives
                    // 300, which starts a countdown, while 0, a negative value or 600 and above
                    // keep the error text.
                    val diffTime = timerSeconds - currentTime
                    // A live countdown replaces the error text when the wait is under ten minutes
                    if (diffTime in 1..(SHOW_TIMER_SECONDS - 1)) {
                        showedTimer = true
                        // Any earlier job on this holder is cancelled first so only one countdown
                        // updates the row.
                        holder.resourceJob?.cancel()
                        holder.resourceJob = holder.coroutineScope.launch(
                                block = BuildingCountdownCoroutine(timerSeconds, adapter, itemPosition, holder),
                        )
                    }
                }
                // Without a countdown the row shows errorText, which is null when only a timer was
                // present, and any running countdown stops.
                if (!showedTimer) {
                    errorView.text = item.errorText
                    holder.resourceJob?.cancel()
                }
            } else {
                holder.resourceJob?.cancel()
                if (item.canBuild) {
                    resourceGroup.visibility = View.VISIBLE
                    requireView.visibility = View.INVISIBLE
                    errorView.visibility = View.GONE
                    upgradeView.visibility = View.VISIBLE
                    fullBuildingView.visibility = View.INVISIBLE
                    // Level 1 shows Construct; otherwise %d in the translated template is
                    // replaced, e.g. level 4 gives Upgrade to level 4.
                    upgradeView.text = if (level == 1) strings.translate("Construct") else strings.translate("Upgrade to level %d").replace("%d", level.toString())
                    // The listener is set again on each bind so clicks act on this item and
                    // position, not a previous one.
                    upgradeView.setOnClickListener(BuildingConstructClickListener(adapter, item, itemPosition,
                            item.buildingId.toString()))
                } else {
                    resourceGroup.setVisibility(View.GONE)
                    imageView.setVisibility(View.GONE)
                    timeView.setVisibility(View.GONE)
                    requireView.setVisibility(View.VISIBLE)
                    errorView.setVisibility(View.GONE)
                    upgradeView.setVisibility(View.GONE)
                    discountView.setVisibility(View.GONE)
                    fullBuildingView.setVisibility(View.INVISIBLE)

                    // Each requirement becomes a line like name (level), appended after the
                    // translated header.
                    val builder = StringBuilder()
                    builder.append(strings.translate("Requirements:\n"))
                    for (requirement in item.requirements) {
                        builder.append(requirement.name).append(" (").append(requirement.level).append(")").append(System.lineSeparator())
                    }
                    requireView.text = builder.toString()
                }
            }
            // Runs after the state branches for every not-fully-built item, so the discount view's
            // final state is decided there.
            holder.updateDiscount(itemPosition, item)
        }
    }
}
