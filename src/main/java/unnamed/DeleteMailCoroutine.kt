package unnamed

import air.com.soldelin.staemme.GameApp

class DeleteMailCoroutine(private val repository: MailRepository, private val mailRequest: ReportsUseCaseKt.MailRequest) {
    suspend operator fun invoke(): MailDeletionResult {
        val api = repository.serviceHolder.getApi()
        val params = mailRequest.params
        val id = mailRequest.id
        // The session token is read from the app instance at call time.
        val response = api.deleteMail(params, id, GameApp.AppAccessor.getInstance().sessionToken)
        return MailDeletionResult().apply { this.response = response }
    }
}
