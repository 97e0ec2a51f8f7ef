/*
 * Fetches a support login response with the session token; a missing URL raises ApiException2
 * carrying the response error.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun DelegateHolder.supportTicketUrlCoroutine(request: MailRequest): SupportTicketUrl {
    val response = delegate.mailApi.loginSupport(request.body,
        request.hash,
        GameApp.instance.sessionToken
    )

    if (response.url == null) {
        throw ApiException2(response.error!!)
    }
    return response
}
