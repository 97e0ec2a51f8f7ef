/*
 * Cancels one queued order: after any previousJob finishes, it marks the state loading, sends the
 * cancel through the repository on the IO dispatcher, then stores the returned response as success
 * before calling onCancelled.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.getGenericErrorMessage

internal suspend fun RecruitmentVM.cancelOrder(
	orderId: String,
	onCancelled: () -> Unit,
) {
	try {
		previousJob?.join()
		currentState = currentState.copy(data = Resource.loading(currentState.data.data))

		// A missing world session throws here and ends up in the error state below, the same way a
		// failed request does.
		val sid = account.worldSession!!.sid
		val village = currentState.currentVillage ?: return
		val buildingType = currentState.recruitmentBuildingType

		val r =
			withContext(Dispatchers.IO) {
				repository.cancelOrder(
					sid,
					village,
					buildingType,
					orderId
				)
			}

		// A refused cancel (no result) is shown as its error, the loaded list kept.
		if ((r.result as Any?) == null) throw unnamed.ApiException2(r.error ?: "")
		currentState = currentState.copy(data = Resource.success(r))
		onCancelled.invoke()
	} catch (e: Exception) {
		currentState =
			currentState.copy(
				data =
					Resource.error(
						error = e.getGenericErrorMessage(),
						data = currentState.data.data,
					),
			)
	}
}
