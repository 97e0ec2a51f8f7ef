/*
 * Deletes a folder on the IO dispatcher and, when the call returns true, removes it from the
 * cached folder list instead of fetching the list again. If the removed folder was the selected
 * one, the selection moves to the first remaining folder and the folders are reloaded; a false
 * result leaves state unchanged.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorResolver
import unnamed.deleteFolder

internal suspend fun ReportsViewModel.removeFolderCoroutine(worldId: String, folderId: Int) {
    try {
        val request = withContext(Dispatchers.IO) {
            unnamed.deleteFolder(
                worldId = worldId,
                folderId = folderId,
                api = reportsApi
            )
        }
        if (request) {
            // Assumes folders were loaded: null data throws here, and the catch below turns that
            // into the error state.
            val newFolders = state.folders.data!!.toMutableList()
            val folderToRemove = newFolders.find {
                it.id == folderId
            }
            if (folderToRemove != null) {
                newFolders.remove(folderToRemove)
            }
            // Captured before the update so a changed selection can be detected, e.g. removing
            // selected folder 5 moves the selection to newFolders[0] and triggers a reload.
            val oldSelectedFolder = state.selectedFolder.id
            updateState(this.state.copy(
                folders = Resource.success(newFolders),
                selectedFolder = newFolders.find { it.id == state.selectedFolder.id } ?: newFolders[0]
            ))
            // if the selected folder was removed, reload the folders
            if (oldSelectedFolder != state.selectedFolder.id) {
                loadFolders(worldId)
            }
        }
    } catch (ex: Exception) {
        if (ex is CancellationException) throw ex
        ex.printStackTrace()
        updateState(this.state.copy(
            folders = Resource.error(this.state.folders.data, error = ErrorResolver.resolve(ex))
        ))
    }
}
