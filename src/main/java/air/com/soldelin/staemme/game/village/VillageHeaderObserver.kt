package air.com.soldelin.staemme.game.village

import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.game.village.web.VillageWebContract
import air.com.soldelin.staemme.utils.Resource
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.AppStorage
import unnamed.ProgressViewHolder
import unnamed.ResourceCounts
import unnamed.TopBarBinding

/**
 * Keeps the game tab's top bar in step with GameVM's state (the header part of GameNavVillageLoader, for the
 * current GameVM): the current village "name (x|y) K<continent>" with previous/next village, the resources, the
 * server clock, the progress overlay and the info/overview icon.
 */
class VillageHeaderObserver(private val fragment: GameNavFragment) : Observer<GameVM.State> {

    override fun onChanged(value: GameVM.State) {
        val binding = fragment.binding ?: return
        val topBar = binding.topBar as TopBarBinding
        val village = value.currentVillage
        // The header is bound once for either final status, and never while loading.
        if (village.status == Resource.Status.SUCCESS || village.status == Resource.Status.ERROR) {
            village.getIfNotReceived()?.let { snapshot ->
                val data = snapshot.village
                topBar.tvCurrentVillage.text =
                    data.name + " (" + data.x + "|" + data.y + ") K" + data.y.toLong() / 100 + data.x.toLong() / 100
                val web = fragment.webController as VillageWebContract
                topBar.btnVillageInfoLeft.setOnClickListener { web.goToPreviousVillage() }
                topBar.btnVillageInfoRight.setOnClickListener { web.goToNextVillage() }
                topBar.tvCurrentVillage.visibility = View.VISIBLE
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.appStorage.putValue(AppStorage.villageNameKey, data.name)
                }
            }
        }
        // A blank message counts as none, so no empty toast is shown.
        val message = village.error?.takeIf { it.isNotBlank() }
        if (message != null) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
        }
        value.gameData.data?.resources?.let { fragment.updateResourceCounts(ResourceCounts(it)) }
        // The server clock is set once per heartbeat from its server time, "UTC" without a time zone.
        if (value.heartbeat.status == Resource.Status.SUCCESS) {
            value.heartbeat.getIfNotReceived()?.serverTime?.let { fragment.syncServerTime(it.timestamp, it.timeZone ?: "UTC") }
        }
        // Progress shows while the village loads and hides 500 ms after.
        val progress = (binding.progress as ProgressViewHolder).root
        if (village.status == Resource.Status.LOADING) {
            progress.removeCallbacks(fragment.hideProgressTask)
            progress.visibility = View.VISIBLE
        } else {
            progress.postDelayed(fragment.hideProgressTask, 500)
        }
        // The icon shows the other view: the overview screen gets the info icon.
        topBar.btnVillageInfo.setImageResource(
            if (value.gameData.data?.screen == "overview") R.drawable.village_info else R.drawable.village_overview
        )
    }
}
