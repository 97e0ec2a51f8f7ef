/*
 * Fetches mail detail through the mail API, sending the request's body and hash plus the app's
 * session token.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun fetchMailDetailSuspend(repository: MailRepository, request: MailRequest): MailDetail {
        return repository.appContext.mailApi
                .fetchMail(request.body, request.hash, GameApp.instance.sessionToken)
    }
