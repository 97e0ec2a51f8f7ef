/*
 * Replies to mail through the API with the session token. A response error becomes ApiException2;
 * otherwise the response is wrapped in SuccessResult.
 */
package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun MailRepository.replyMailCoroutine(request: MailRequest): SuccessResult {
    val response = appContext.mailApi.replyMail(
        request.body,
        request.hash,
        GameApp.instance.sessionToken
    )

    if (response.error != null) {
        throw ApiException2(response.error!!)
    }
    val result = SuccessResult()
    result.response = response
    return result
}
