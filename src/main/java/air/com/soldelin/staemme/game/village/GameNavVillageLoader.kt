/*
 * Applies one GameVM.VillageState emission to the navigation fragment. It syncs server time, fills
 * the village header and its listeners once per received village, shows any message as a toast,
 * and posts background tasks to dataStore's host. It also controls the progress overlay and the
 * view-toggle icon.
 */
package air.com.soldelin.staemme.game.village

import air.com.soldelin.staemme.R
import air.com.soldelin.staemme.utils.Resource

import android.view.View
import android.widget.Toast

import unnamed.AppStorage
import unnamed.ClickActionListener
import unnamed.DelayedFlagSetter
import unnamed.FragmentClickListener
import unnamed.ProgressViewHolder
import unnamed.VillageHeaderBinding
import unnamed.VillageNameTouchListener
import unnamed.VillageUpdateTask

suspend fun GameNavFragment.gameNavVillageLoader(it: GameVM.VillageState) {
    val info = it.info
    val overview = it.details
    val village = it.village
    // Info is marked received before it is used, so the server time is synced from it only while
    // ifNotReceived still yields it.
    info.ifNotReceived?.let {
        info.setReceived(true)
        // If the time zone is missing, "UTC" is used.
        it.serverTime()?.let { time ->
            syncServerTime(time.timestamp(), it.serverTime()?.timeZone() ?: "UTC")
        }
    }
    overview.data?.observerInfo?.let { self ->
        updateObserver(self)
    }

    // The header is built only once loading has finished, whether it succeeded or failed.
    if (village.status == Resource.Status.SUCCESS
        || village.status == Resource.Status.ERROR) {
        village.ifNotReceived?.let {
            val data = it.currentVillage
            overview.data?.observerInfo?.let { self ->
                updateObserver(self)
            }
            village.setReceived(true)
            // Nothing is posted when dataStore is null.
            dataStore?.let { store -> store.host.post(VillageUpdateTask(store, 2, it.villageData)) }
            // This throws if binding is null when a village arrives.
            val b = binding!!.headerBinding as VillageHeaderBinding
            // name, coordinates and continent (K + y / 100 + x / 100)
            b.villageName.text =
                data.getName() + " (" + data.getX() + "|" + data.getY() + ") K" + data.y.toLong() / 100 +
                        data.getX().toLong() / 100
            bindingHolder = VillageNameTouchListener(this, requireContext())
            b.villageName.setOnTouchListener(bindingHolder)
            b.leftButton.setOnClickListener(FragmentClickListener(3, this))
            b.rightButton.setOnClickListener(ClickActionListener(4, this))
            val linearLayout = b.tabContainer
            var i = 0
            // Every tab child gets the same pendingAction listener; a null child makes this throw.
            while (i < linearLayout.getChildCount()) {
                val childAt = linearLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()
                childAt.setOnClickListener(pendingAction)
                i++
            }
            // 0 is View.VISIBLE.
            b.villageName.setVisibility(0)
            appStorage.putValue(
                AppStorage.villageNameKey,
                data.name
            )
        }
    }

    // A blank message counts as no message, so no empty toast is shown.
    var str: String? = village.message
    if (str != null && str.isBlank()) {
        str = null
    }

    if (str != null) {
        Toast.makeText(requireContext(), str, Toast.LENGTH_LONG).show()
    }
    if (overview.getStatus() == Resource.Status.SUCCESS) {
        overview.ifNotReceived?.let {
            overview.setReceived(true)
            // The enabled flag of the overview is handed to DelayedFlagSetter only once per
            // received overview.
            dataStore?.let { store -> store.host.post(DelayedFlagSetter(store, it.enabled)) }
        }
    }

    // The progress view shows only while the overview loads outside the Loading screen mode;
    // removing the pending hide first keeps an earlier delayed hide from closing it.
    if (overview.status == Resource.Status.LOADING && viewModel.screenMode.value !is GameVM.ScreenMode.Loading) {
        (binding!!.progressBinding as ProgressViewHolder).view.removeCallbacks(hideProgressTask)
        (binding!!.progressBinding as ProgressViewHolder).view.setVisibility(View.VISIBLE)
    } else {
        (binding!!.progressBinding as ProgressViewHolder).view.postDelayed(hideProgressTask, 500)
    }
    if (viewModel.screenMode.value !is GameVM.ScreenMode.Loading) {
        // A null overview or any screen other than "overview" gets the village_overview icon.
        if (overview.data?.screen == "overview") {
            (binding!!.headerBinding as VillageHeaderBinding).viewToggle.setImageResource(R.drawable.village_info)
        } else {
            (binding!!.headerBinding as VillageHeaderBinding).viewToggle.setImageResource(R.drawable.village_overview)
        }
    }
}
