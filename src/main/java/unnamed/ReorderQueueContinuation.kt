/*
 * Asks the repository to reorder from one id to another for the current village. State is set to
 * loading first, then to the success result or an error message.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun HqViewModel.doReorderQueue(fromId: String, toId: String) {
    try {
        setState(state.copy(result = Resource.loading()))

        // This read comes after the loading update, so the village id and demolish flag are taken
        // from the latest state.
        val currentState = state
        val result = repository.reorderMain(currentState.currentVillageId, fromId, toId, currentState.isDemolish)

        setState(
            state.copy(
                result = Resource.success(result)
            )
        )
    } catch (ex: CancellationException) {
        // Rethrown so that cancellation stops the coroutine rather than being shown as an error
        // state.
        throw ex
    } catch (ex: Exception) {
        println("ex = ${ex.message}")
        setState(
            state.copy(
                result = Resource.error(ex.getGenericErrorMessage())
            )
        )
    }
}
