/*
 * Deletes one report by building a signed request from the game world id and report id, returning
 * the mail API's result unchanged.
 */
package unnamed

import air.com.soldelin.common.response.reports.Result
import air.com.soldelin.staemme.GameApp

class RemoveReportCoroutine(
        private val gameWorldId: String,
        private val reportId: String,
        private val repository: ReportsRepository,
) {
    suspend operator fun invoke(): Result {
        val mailRequest = MailRequest.create(listOf(gameWorldId, reportId))
        // hash!! throws a NullPointerException if create produced no hash.
        return repository.appContext.mailApi.deleteReports(mailRequest.body, mailRequest.hash!!, GameApp.instance.sessionToken)
    }
}
