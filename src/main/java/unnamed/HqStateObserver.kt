package unnamed

import air.com.soldelin.staemme.game.GameActivity
import air.com.soldelin.staemme.utils.Resource
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Shows the headquarters view model's state (what ResultHandler kind 0 did for the fragment): the
 * progress overlay while loading; on success the new list, with the queued message as an in-app
 * banner shown once; on error the message in a dialog.
 */
class HqStateObserver(private val fragment: VillageHeadquartersFragment) : Observer<HqViewModel.State> {

    override fun onChanged(value: HqViewModel.State) {
        val binding = fragment.binding ?: return
        val result = value.result
        (binding.actionThree as ProgressViewHolder).root.visibility =
            if (result.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        when (result.status) {
            Resource.Status.SUCCESS -> {
                val message = value.toastMessage ?: value.successfullyQueued
                if (message.isNotBlank()) {
                    (fragment.activity as? GameActivity)?.showNotification(message) {}
                    // Cleared after being shown, so later emissions of this state do not repeat it.
                    value.successfullyQueued = ""
                    value.toastMessage = null
                }
                val data = result.data ?: return
                (binding.actionOne as SwipeRefreshLayout).isRefreshing = false
                fragment.adapter?.viewFactories?.let { factories ->
                    // Timers of the old rows stop before the new list is shown.
                    factories.buildQueueDelegate?.refreshTimer?.cancel()
                    factories.buildQueueDelegate?.refreshTimer = null
                    factories.screenHostHolder?.countdown?.cancel()
                    factories.screenHostHolder?.countdown = null
                }
                val native = fragment.parentFragment as? NativeVillageFragment
                // A queue long enough to reorder gets the reorder button; otherwise the reordering ends.
                if (data.queueLimitReached) native?.setupReorderButton() else native?.refreshScreen()
                val reorderVisible = native?.reorderVisible ?: false
                fragment.adapter?.setSelectionState(data.items, reorderVisible)
                fragment.adapter?.submit(data.items)
                (binding.actionTwo as RecyclerView).smoothScrollToPosition(0)
            }
            Resource.Status.ERROR -> {
                (binding.actionOne as SwipeRefreshLayout).isRefreshing = false
                val message = result.error ?: return
                val translations = fragment.translationsManager
                DialogUtils.showAlertFromContext(
                    fragment.requireContext(), translations.translate("Error"), message, translations.translate("Okay")
                )
            }
            else -> {}
        }
    }
}
