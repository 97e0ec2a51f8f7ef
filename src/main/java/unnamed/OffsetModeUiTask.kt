package unnamed

import air.com.soldelin.staemme.game.map.MapNavFragment
import android.view.View

/**
 * Runs on the UI thread after the offset mode was switched: the mini map bar shows only in offset
 * mode.
 */
class OffsetModeUiTask(private val fragment: MapNavFragment) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        val offsetMode = fragment.mapPresenter?.isOffsetMode == true
        binding.miniMapTop.visibility = if (offsetMode) View.VISIBLE else View.GONE
    }
}
