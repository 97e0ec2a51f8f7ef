/*
 * Sends a request keyed by user, world and lowercased building type to one of two repository
 * calls, depending on the queue action. It then hands the response to the repository's update and
 * returns it.
 */
package unnamed

import air.com.soldelin.common.response.recruitment.RecruitmentResponse
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController
import java.util.Locale

internal class RecruitmentDataFetcher(
	private val userKey: String,
	private val worldKey: String,
	private val fetchType: RecruitmentRepository.BuildingType,
	private val mode: RecruitmentController.QueueAction,
	private val repository: RecruitmentRepository
) {

	suspend fun fetch(): RecruitmentResponse {
		val keys =
			arrayOf(userKey, worldKey, fetchType.toString().lowercase(Locale.ROOT))
		val mailRequest = MailRequest.create(listOf(*keys))
		// Every mode other than CONSTRUCT goes to decommissionBuilding.
		val response = if (mode == RecruitmentController.QueueAction.CONSTRUCT) {
			repository.getTrainBuilding(mailRequest)
		} else {
			repository.decommissionBuilding(mailRequest)
		} as RecruitmentResponse
		repository.update(response)
		return response
	}
}
