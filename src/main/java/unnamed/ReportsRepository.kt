/*
 * Puts each reports call of the game server in a suspend function. Each of these functions builds
 * a request from its arguments with MailRequest.create, which yields a body and its hash, and
 * posts both with the app's session token through the mail API. deleteReport and
 * renameReportRequest are the exceptions: they delegate to their own coroutine classes.
 * ReportsRepository only carries the app context the API is taken from.
 */
package unnamed

import air.com.soldelin.common.response.reports.DetailReport
import air.com.soldelin.common.response.reports.Folders
import air.com.soldelin.common.response.reports.Result
import air.com.soldelin.staemme.GameApp

/**
 * The reports' server calls (m/g/reports_*, report_rename). [worldId] is the session id (sid)
 * the game server knows the player by.
 */
class ReportsRepository(val appContext: AppContext)

/**
 * Only the session id goes into the request.
 */
suspend fun fetchFolders(worldId: String, api: ReportsRepository): Folders {
    val request = MailRequest.create(listOf(worldId))
    return api.appContext.mailApi.getReportGroups(request.body, request.hash, GameApp.instance.sessionToken)
}

/** [page] is zero-based; [offset] is the page size. */
suspend fun fetchPage(worldId: String, type: String, group: String, page: Int, offset: Int, api: ReportsRepository): List<ReportItem> {
    // The list order is the order the request carries the values: sid, type filter, folder, page,
    // page size. The reply's reports are cast unchecked, so a wrong element type shows only when a
    // row is read.
    val request = MailRequest.create(listOf(worldId, type, group, page, offset))
    @Suppress("UNCHECKED_CAST")
    return api.appContext.mailApi.getReports(request.body, request.hash, GameApp.instance.sessionToken).reports as List<ReportItem>
}

suspend fun deleteReport(worldId: String, reportId: String, api: ReportsRepository): Result =
    RemoveReportCoroutine(worldId, reportId, api)()

/**
 * RenameReportCoroutine takes the report id before the world id, the reverse of this function's
 * parameter order.
 */
suspend fun renameReportRequest(worldId: String, reportId: String, newName: String, api: ReportsRepository): Result =
    RenameReportCoroutine(reportId, worldId, newName, api)()

/**
 * Here the repository comes first in the parameter list, unlike the other functions.
 */
suspend fun createFolderRequest(api: ReportsRepository, worldId: String, name: String): Result {
    val request = MailRequest.create(listOf(worldId, name))
    return api.appContext.mailApi.addReportGroup(request.body, request.hash, GameApp.instance.sessionToken)
}

/** True when the server removed the folder. */
suspend fun deleteFolder(worldId: String, folderId: Int, api: ReportsRepository): Boolean {
    val request = MailRequest.create(listOf(worldId, folderId))
    val result = api.appContext.mailApi.deleteReportGroup(request.body, request.hash, GameApp.instance.sessionToken)
    // A missing result and a null success flag both count as false, so only a confirmed removal
    // returns true.
    return result.result?.success == true
}

/**
 * worldId and flags may be null and go into the request list as they are.
 */
suspend fun loadReportRequest(worldId: String?, reportId: String, messageFetchUrl: String, reportFolder: String, flags: String?, api: ReportsRepository): DetailReport {
    val request = MailRequest.create(listOf(worldId, reportId, messageFetchUrl, reportFolder, flags))
    val response = api.appContext.mailApi.fetchReport(request.body, request.hash, GameApp.instance.sessionToken)
    return response.result
}

/**
 * The request leads with a village id rather than the session id that the other calls start with.
 */
suspend fun forwardReportRequest(villageId: String, playerName: String, reportId: String, api: ReportsRepository): Result {
    val request = MailRequest.create(listOf(villageId, playerName, reportId))
    return api.appContext.mailApi.forwardReports(request.body, request.hash, GameApp.instance.sessionToken)
}

/** Moves report [reportId] into folder [folderId] (reports_set_group). */
class FolderRequest(private val worldId: String, private val reportId: String, private val folderId: String, private val api: ReportsRepository) {
    /**
     * A fresh request is built on each call, so the same instance can be called again.
     */
    suspend fun call(): Result {
        val request = MailRequest.create(listOf(worldId, reportId, folderId))
        return api.appContext.mailApi.setReportGroup(request.body, request.hash, GameApp.instance.sessionToken)
    }
}
