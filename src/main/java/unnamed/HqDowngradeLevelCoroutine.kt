package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource

class HqDowngradeLevelCoroutine(
    private val viewModel: HqViewModel,
    private val id: String,
    private val callback: DowngradeCallback
) {
    suspend operator fun invoke() {
        val record: ConstructionListModel = try {
            /**
             * Loading is set inside the try so a failed restore replaces it with the error, and
             * the return skips the success path.
             */
            viewModel.state = viewModel.state.copy(state = Resource.loading())
            viewModel.repository.restoreRecord(
                villageId = viewModel.state.currentVillageId,
                id        = id
            )
        } catch (e: Exception) {
            viewModel.state = viewModel.state.copy(
                state = Resource.error(NavigationUtils.resolveError(e))
            )
            return
        }
        try {
            viewModel.state = viewModel.state.copy(
                state        = Resource.success(record),
                toastMessage = GameApp.getInstance().getTranslationsManager()
                    .onSessionEnded("The building order was successfully queued.")
            )
            // Runs only after the success state is stored, and if it or the translation lookup
            // throws, that state becomes an error.
            callback.onQueued()
        } catch (e: Exception) {
            viewModel.state = viewModel.state.copy(
                state = Resource.error(NavigationUtils.resolveError(e))
            )
        }
    }
}
