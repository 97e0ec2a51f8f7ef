/*
 * Switches the reports screen to another folder by updating the view model's state first and only
 * then asking the server. The folder list is set to loading and the selected folder and page
 * change right away. FolderRequest then runs on the IO dispatcher. If the server reports success,
 * reports for the new folder are fetched. On a failed result or an exception, the previous folder
 * is restored and the error is placed on the reports resource, so the list keeps its old data.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import unnamed.ReportFolder
import unnamed.ErrorResolver
import unnamed.FolderRequest

class SetFolderCoroutine(
    private val viewModel: ReportsViewModel,
    private val folder: ReportFolder,
    private val worldId: String,
    private val sid: String
) {
    suspend operator fun invoke() {
        // folder that is restored when the change fails
        val pId = viewModel.state.selectedFolder
        try {
            // The change is shown before the request completes: folders keeps its current data
            // while loading, and paging restarts at 1 for the new folder.
            viewModel.updateState(viewModel.state.copy(
                folders = Resource.loading(viewModel.state.folders.data),
                selectedFolder = folder,
                currentPage = 1
            ))
            val output = withContext(Dispatchers.IO) {
                FolderRequest(worldId, sid, folder.id.toString(), viewModel.reportsApi).call()
            }
            // This branch counts as success only if result is non-null and its success flag is
            // true; a null result or a false flag takes the restore path below.
            output.result?.takeIf { it.success }?.let {
                // The page is read back from state, which the first update set to 1.
                viewModel.fetchReports(worldId, true, viewModel.state.currentPage)
                viewModel.updateState(viewModel.state.copy(
                    folders = Resource.success(viewModel.state.folders.data)
                ))
            } ?: kotlin.run {
                // On failure the UI is rolled back to pId, and the server's error is attached to
                // the reports while their old data is kept.
                viewModel.updateState(viewModel.state.copy(
                    folders = Resource.success(viewModel.state.folders.data),
                    selectedFolder = pId,
                    reports = Resource.error(viewModel.state.reports.data, output.error)
                ))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops, instead of the cancellation
            // being shown as a report error.
            if (e is CancellationException) throw e
            // The previous folder is restored and folders is set back to success here.
            viewModel.updateState(viewModel.state.copy(
                folders = Resource.success(viewModel.state.folders.data),
                selectedFolder = pId,
                reports = Resource.error(viewModel.state.reports.data, ErrorResolver.resolve(e))
            ))
        }
    }
}
