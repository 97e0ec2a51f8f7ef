/*
 * Wraps each mail endpoint in one suspend call that sends a signed MailRequest's body and hash
 * along with the app's session token. Calls that only read return the parsed response as it is.
 * Calls that change mail wrap the reply and its error text in a SuccessResult, so a refusal from
 * the server shows up as a non-null error.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

/**
 * The mail server calls (m/g/mail_*, player_contacts). Each request's first value is the
 * session id (sid).
 */
class MailRepository(val appContext: AppContext) {

    suspend fun sendMailRequest(request: MailRequest): MailListResponse =
        appContext.mailApi.getMails(request.body, request.hash, GameApp.instance.sessionToken)

    suspend fun sendNewMail(request: MailRequest): SuccessResult =
        appContext.mailApi.newMail(request.body, request.hash, GameApp.instance.sessionToken).let { result(it, it.error) }

    suspend fun setGroup(request: MailRequest): SuccessResult =
        appContext.mailApi.setMailGroup(request.body, request.hash, GameApp.instance.sessionToken).let { result(it, it.error) }

    suspend fun fetchGroups(request: MailRequest): MailGroupsResponse =
        appContext.mailApi.getMailGroups(request.body, request.hash, GameApp.instance.sessionToken)

    suspend fun deleteGroup(request: MailRequest): SuccessResult =
        appContext.mailApi.deleteMailGroup(request.body, request.hash, GameApp.instance.sessionToken).let { result(it, it.error) }

    suspend fun forwardMail(request: MailRequest): SuccessResult =
        appContext.mailApi.forwardMail(request.body, request.hash, GameApp.instance.sessionToken).let { result(it, it.error) }

    suspend fun fetchPlayerContacts(request: MailRequest): PlayerContacts =
        appContext.mailApi.getPlayerContacts(request.body, request.hash, GameApp.instance.sessionToken)

    /** What a mail call that changes something hands on: the server's reply and its error text. */
    private fun result(response: Any, error: String?) =
        SuccessResult().apply { this.response = response; this.error = error }
}
