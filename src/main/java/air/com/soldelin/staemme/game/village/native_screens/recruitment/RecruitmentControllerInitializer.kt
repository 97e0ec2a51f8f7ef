/*
 * Builds a RecruitmentController whose callbacks forward to the fragment. Recruiting, refreshing
 * and switching type go to villageViewModel, and game pages (including the mass train and mass
 * decommission screens) go to sessionManager. Cancelling goes through one CancelRecruitmentLambda,
 * and drag handles go to startDrag.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment

import androidx.recyclerview.widget.RecyclerView
import unnamed.CancelRecruitmentLambda

/**
 * Builds the recruitment screen's controller once per fragment, its callbacks wired to the
 * fragment's view model and host.
 */
class RecruitmentControllerInitializer(private val fragment: RecruitmentFragment) : () -> RecruitmentController {

	override fun invoke(): RecruitmentController {
		val cancel = CancelRecruitmentLambda(fragment)
		// The recruit callback gives launchRecruit an empty onQueued action, so nothing more runs
		// here once the order is queued.
		return RecruitmentController(
			fragment.translationsManager,
			{ unitId: String, count: Int -> fragment.villageViewModel.launchRecruit(unitId, count) {} },
			{ fragment.villageViewModel.refresh() },
			{ orderId: String, refund: Double -> cancel.invoke(orderId, refund) },
			{ fragment.villageViewModel.changeType() },
			{ url: String -> fragment.sessionManager.openGameUrl(url) },
			{ fragment.sessionManager.openGameUrl("/game.php?screen=train&mode=mass") },
			{ fragment.sessionManager.openGameUrl("/game.php?screen=train&mode=mass_decommission") },
			{ view -> startDrag(view) },
			fragment.villageViewModelStore.value.stateLive,
		)
	}

	private fun startDrag(view: android.view.View) {
		// Returns without a drag if the binding is gone, the list is not a RecyclerView, or the
		// touched view lies outside any row.
		val list = fragment.binding?.list as? RecyclerView ?: return
		val holder = list.findContainingViewHolder(view) ?: return
		// With no itemTouchHelper set, the touch starts nothing.
		fragment.itemTouchHelper?.startDrag(holder)
	}
}
