/*
 * Deletes mail through the mail API using the request's body and hash plus the app's session
 * token, and returns a SuccessResult carrying the response and its error.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

class DeleteMailCoroutine(private val repository: MailRepository, private val mailRequest: MailRequest) {
    suspend operator fun invoke(): SuccessResult {
        val api = repository.appContext.mailApi
        val params = mailRequest.body
        val id = mailRequest.hash
        val response = api.deleteMail(params, id, GameApp.instance.sessionToken)
        return SuccessResult().apply { this.response = response; error = response.error }
    }
}
