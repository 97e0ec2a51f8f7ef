/*
 * Renames the currently loaded report on the IO dispatcher, then reloads it through loadReport,
 * with reportRenamed recording whether the server reported success.
 */
package air.com.soldelin.staemme.game.reports

import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.renameReportRequest

internal suspend fun ReportVM.renameReportCoroutine(
    worldId: String,
    newName: String,
    messageFetchUrl: String,
    reportFolder: String,
    flags: String
) {
    val state = state
    // Without a loaded report id there is nothing to rename, so state is left unchanged.
    val reportId = state.reportId ?: return

    this.state = this.state.copy(
        report = Resource.loading(state.report.data),
        isInEditMode = false
    )

    val request = withContext(Dispatchers.IO) {
        renameReportRequest(worldId, reportId, newName, api)
    }
    val wasSuccess = request.result?.success == true

    // clearing the report id makes loadReport fetch the renamed report again
    this.state = this.state.copy(
        report = Resource.idle(),
        reportRenamed = wasSuccess,
        reportId = null
    )

    // Uses the id captured before state was cleared, so the reload targets the report that was
    // just renamed.
    loadReport(worldId, reportId, messageFetchUrl, reportFolder, flags)
}
