package unnamed

import air.com.soldelin.staemme.GameApp

suspend fun ServiceHolder.replyMailCoroutine(request: MailRequest): MailDeletionResult {
    val response = target.service().replyMail(
        request.params,
        request.name,
        GameApp.getInstance().sessionToken
    )

    // A response carrying an error is raised as ApiException2 instead of returned.
    if (response.error() != null) {
        throw ApiException2(response.error()!!)
    }
    val result = MailDeletionResult()
    result.response = response
    return result
}
