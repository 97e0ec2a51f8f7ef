package unnamed

import air.com.soldelin.staemme.GameApp

/**
 * The session token is read when the call runs, not stored ahead.
 */
suspend fun fetchMailDetailSuspend(repository: MailRepository, request: RequestParser.MailRequest): MailDetail {
        val response = repository.target.getApi()
                .fetchMail(request.type, request.id, GameApp.getInstance().sessionToken)
        val detail = MailDetail()
        detail.response = response
        return detail
    }
