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

		val sid = account.worldSession!!.sid
		// Without a loaded village, no request is sent.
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

		currentState = currentState.copy(data = Resource.success(r))
		// Runs only after the cancel call returned without throwing.
		onCancelled.invoke()
	} catch (e: Exception) {
		// The data is kept because it still matches currentVillage.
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
