package unnamed

import air.com.soldelin.common.response.recruitment.RecruitmentResponse
import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.game.village.native_screens.recruitment.RecruitmentController
import java.util.Locale

internal class RecruitmentDataFetcher(
	private val userKey: String,
	private val worldKey: String,
	private val fetchType: RecruitmentRepository.FetchType,
	private val mode: RecruitmentController.Mode,
	private val repository: RecruitmentRepository
) {

	suspend fun fetch(): RecruitmentResponse {
		// Locale.ROOT keeps the lowercased fetch type independent of the device locale, for
		// example a Turkish dotless i.
		val keys =
			arrayOf(userKey, worldKey, fetchType.toString().lowercase(Locale.ROOT))
		val mailRequest = RequestPaths.fromSegments(Lists.of(*keys))
		val apiClient = repository.apiClient
		// Only CONSTRUCT uses getTrainBuilding, and every other mode goes to decommissionBuilding.
		val response = if (mode == RecruitmentController.Mode.CONSTRUCT) {
			apiClient.getApi().getTrainBuilding(
				mailRequest.type,
				mailRequest.id,
				GameApp.AppAccessor.getInstance().sessionToken
			)
		} else {
			apiClient.getApi().decommissionBuilding(
				mailRequest.type,
				mailRequest.id,
				GameApp.AppAccessor.getInstance().sessionToken
			)
		} as RecruitmentResponse
		// The repository is updated only after a successful call. A thrown request leaves it
		// unchanged.
		repository.update(response)
		return response
	}
}
