package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorResolver
import unnamed.forwardReportRequest

/**
 * Publishes loading first and, unless cancelled, ends in success or error; exceptions from the
 * request other than cancellation become an error state instead of reaching the caller.
 */
suspend fun CategoryViewModel.forwardReportCoroutine(villageId: String, playerName: String, reportId: String) {
    state = CategoryViewModel.State(Resource.loading<Unit>())
    stateFlow.value = state
    try {
        val request = withContext(Dispatchers.IO) {
            forwardReportRequest(villageId, playerName, reportId, repository)
        }
        // A missing result or a missing or false success flag counts as failure, and the request's
        // own error is shown.
        if (request.result?.success == true) {
            state = CategoryViewModel.State(Resource.success(Unit))
            stateFlow.value = state
        } else {
            state = CategoryViewModel.State(Resource.error(error = request.error))
            stateFlow.value = state
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        ex.printStackTrace()
        state = CategoryViewModel.State(Resource.error(error = ErrorResolver.resolve(ex)))
        stateFlow.value = state
    }
}
