/*
 * Queues count units of one unit type in the current village. It follows the same wait, loading,
 * IO request and error steps as cancelOrder, but stores the response with a translated
 * confirmation message before calling onQueued.
 */
package air.com.soldelin.staemme.game.village.native_screens.recruitment

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.getGenericErrorMessage

internal suspend fun RecruitmentVM.recruitUnit(
	unitId: String,
	count: Int,
	onQueued: () -> Unit,
) {
	try {
		previousJob?.join()
		// Loading keeps the current data, so the list stays visible while the request runs.
		currentState = currentState.copy(data = Resource.loading(currentState.data.data))

		val sid = account.worldSession!!.sid
		val village = currentState.currentVillage ?: return
		val buildingType = currentState.recruitmentBuildingType

		val r =
			withContext(Dispatchers.IO) {
				repository.recruit(
					count,
					sid,
					village,
					buildingType,
					unitId
				)
			}

		// A refused order (no result) is shown as its error, the loaded list kept.
		if ((r.result as Any?) == null) throw unnamed.ApiException2(r.error ?: "")
		// The three-argument Resource form lets a success carry a message, and the response
		// replaces the shown data.
		currentState = currentState.copy(
			data = Resource(
				Resource.Status.SUCCESS,
				r,
				GameApp.instance.translationsManager.translate(
					"The recruitment order was successfully queued."
				),
			)
		)
		onQueued.invoke()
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
