package unnamed

import air.com.soldelin.staemme.GameApp

class RenameReportCoroutine(
    private val reportId: String,
    private val worldId: String,
    private val newName: String,
    private val repository: ReportsRepository
) {
    suspend operator fun invoke(): Any? {
        val mailRequest = ReportsUseCaseKt.toMailRequest(listOf(reportId, worldId, newName))
        val api = repository.owner.getApi()
        val params = mailRequest.params
        val id = mailRequest.id
        // The session token is read from the app instance on each call, not stored.
        return api.renameReport(params, id, GameApp.AppAccessor.getInstance().sessionToken)
    }
}
