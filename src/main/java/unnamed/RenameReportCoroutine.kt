/*
 * Renames a report by packing the report id, world id and new name, in that order, into a
 * MailRequest, then sends its body and hash with the session token and returns the API's Result.
 */
package unnamed

import air.com.soldelin.common.response.reports.Result
import air.com.soldelin.staemme.GameApp

class RenameReportCoroutine(
    private val reportId: String,
    private val worldId: String,
    private val newName: String,
    private val repository: ReportsRepository
) {
    suspend operator fun invoke(): Result {
        val mailRequest = MailRequest.create(listOf(reportId, worldId, newName))
        val api = repository.appContext.mailApi
        val params = mailRequest.body
        val id = mailRequest.hash
        return api.renameReport(params, id, GameApp.instance.sessionToken)
    }
}
