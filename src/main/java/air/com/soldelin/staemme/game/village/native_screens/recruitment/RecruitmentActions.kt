package air.com.soldelin.staemme.game.village.native_screens.recruitment

import air.com.soldelin.common.response.recruitment.RecruitmentQueueItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The recruitment screen's actions as the Java side (fragment, controller callbacks, dialogs) starts
 * them: each runs in the view model's scope (started at once, so it still sees the job before it) and
 * becomes the job the next request waits for.
 */
fun RecruitmentVM.launchRecruit(unitId: String, count: Int, onQueued: () -> Unit) {
	previousJob = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { recruitUnit(unitId, count, onQueued) }
}

fun RecruitmentVM.launchCancel(orderId: String, onCancelled: () -> Unit) {
	previousJob = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { cancelOrder(orderId, onCancelled) }
}

fun RecruitmentVM.launchReorder(
	queueId: String,
	sourceIndex: Int,
	targetIndex: Int,
	reorderedQueues: LinkedHashMap<String, MutableList<RecruitmentQueueItem>>,
) {
	previousJob = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { reorder(queueId, sourceIndex, targetIndex, reorderedQueues) }
}

/** Loads the current village's list again (queue head finished, pull to refresh). */
fun RecruitmentVM.refresh() {
	currentState.currentVillage?.let { fetchData(it) }
}

/** Switches between recruiting and decommissioning and loads the list of the new type. */
fun RecruitmentVM.changeType() {
	currentState = currentState.copy(
		recruitmentType = if (currentState.recruitmentType == RecruitmentController.QueueAction.CONSTRUCT)
			RecruitmentController.QueueAction.DEMOLISH else RecruitmentController.QueueAction.CONSTRUCT
	)
	refresh()
}
