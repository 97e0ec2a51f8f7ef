/*
 * Asks the repository to downgrade one building level in the current village and publishes the
 * outcome on the HQ view model's state. It publishes loading first, then either success with a
 * translated toast or an error. Cancellation is rethrown instead of being reported.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException

class HqDowngradeLevelCoroutine(
    private val viewModel: HqViewModel,
    private val id: String,
    private val callback: DowngradeCallback
) {
    suspend operator fun invoke() {
        val record: ConstructionListModel = try {
            viewModel.setState(viewModel.state.copy(result = Resource.loading()))
            viewModel.repository.downgradeOneLevel(
                villageId = viewModel.state.currentVillageId,
                id        = id
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.setState(viewModel.state.copy(
                result = Resource.error(e.getGenericErrorMessage())
            ))
            return
        }
        // If building the success state or onQueued throws, an error result replaces a success
        // that may already have been set.
        try {
            viewModel.setState(viewModel.state.copy(
                result       = Resource.success(record),
                toastMessage = GameApp.instance.translationsManager
                    .translate("The building order was successfully queued.")
            ))
            callback.onQueued()
        } catch (e: Exception) {
            viewModel.setState(viewModel.state.copy(
                result = Resource.error(e.getGenericErrorMessage())
            ))
        }
    }
}
