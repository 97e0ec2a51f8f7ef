/*
 * Cancels a building order in the current village through the repository and reports loading, then
 * success or the error's message, in the view model's state.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException

class CancelBuildingCoroutine(private val viewModel: HqViewModel, private val buildingId: String, private val callback: CancelCallback) {
    suspend fun run() {
        try {
            viewModel.setState(viewModel.state.copy(result = Resource.loading()))
            val result = viewModel.repository.cancelBuilding(
                viewModel.state.currentVillageId,
                buildingId,
                viewModel.state.isDemolish
            )
            callback.onSuccess()
            viewModel.setState(viewModel.state.copy(result = Resource.success(result)))
        } catch (err: CancellationException) {
            throw err
        } catch (err: Exception) {
            viewModel.setState(viewModel.state.copy(result = Resource.error(err.getGenericErrorMessage())))
        }
        viewModel.job = null
    }
}
