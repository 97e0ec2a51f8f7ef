package unnamed

import air.com.soldelin.staemme.GameApp

class RemoveReportCoroutine(
        private val gameWorldId: String,
        private val reportId: String,
        private val repository: ReportsRepository,
) {
    suspend operator fun invoke(): Any? {
        // The world id and report id are signed in this order. A missing signature throws at the
        // !!.
        val mailRequest = RequestBuilder.createRequest(listOf(gameWorldId, reportId))
        return repository.apiProvider.getGameService().deleteReports(mailRequest.body, mailRequest.signature!!, GameApp.getInstance().sessionToken)
    }
}
