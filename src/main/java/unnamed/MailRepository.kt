package unnamed

import air.com.soldelin.staemme.GameApp

/**
 * The mail server calls (m/g/mail_*, player_contacts). Each request's first value is the
 * session id (sid).
 */
class MailRepository(val appContext: AppContext) {

    suspend fun sendMailRequest(request: MailRequest): MailListResponse =
        appContext.mailApi.getMails(request.body, request.hash, GameApp.instance.sessionToken)

    suspend fun sendNewMail(request: MailRequest): SuccessResult {
        val response = appContext.mailApi.newMail(request.body, request.hash, GameApp.instance.sessionToken)
        return SuccessResult().apply { this.response = response; error = response.error }
    }

    suspend fun setGroup(request: MailRequest): SuccessResult {
        val response = appContext.mailApi.setMailGroup(request.body, request.hash, GameApp.instance.sessionToken)
        return SuccessResult().apply { this.response = response; error = response.error }
    }

    suspend fun fetchGroups(request: MailRequest): MailGroupsResponse =
        appContext.mailApi.getMailGroups(request.body, request.hash, GameApp.instance.sessionToken)

    suspend fun deleteGroup(request: MailRequest): SuccessResult {
        val response = appContext.mailApi.deleteMailGroup(request.body, request.hash, GameApp.instance.sessionToken)
        return SuccessResult().apply { this.response = response; error = response.error }
    }

    suspend fun forwardMail(request: MailRequest): SuccessResult {
        val response = appContext.mailApi.forwardMail(request.body, request.hash, GameApp.instance.sessionToken)
        return SuccessResult().apply { this.response = response; error = response.error }
    }

    suspend fun fetchPlayerContacts(request: MailRequest): PlayerContacts =
        appContext.mailApi.getPlayerContacts(request.body, request.hash, GameApp.instance.sessionToken)
}
