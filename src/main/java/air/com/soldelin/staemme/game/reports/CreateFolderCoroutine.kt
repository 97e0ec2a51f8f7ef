/*
 * Creates a report folder on the IO dispatcher, then either reloads the world's folder list
 * through loadFolders or marks the folders resource as an error while keeping the folder data
 * already held.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorResolver
import unnamed.createFolderRequest

internal suspend fun ReportsViewModel.createFolderCoroutine(worldId: String, name: String) {
    try {
        val request = withContext(Dispatchers.IO) {
            createFolderRequest(
                api = reportsApi,
                worldId = worldId,
                name = name
            )
        }
        if (request.result?.success == true) {
            loadFolders(worldId)
        } else {
            updateState(this.state.copy(
                folders = Resource.error(this.state.folders.data, error = request.error)
            ))

        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the coroutine stops; any other exception, including one from
        // loadFolders, becomes an error state instead of reaching the caller.
        if (ex is CancellationException) throw ex
        ex.printStackTrace()
        updateState(this.state.copy(
            folders = Resource.error(this.state.folders.data, error = ErrorResolver.resolve(ex))
        ))
    }
}
