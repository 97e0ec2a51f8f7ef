/*
 * Requests a captcha from the account API, sending the request's body and hash without a session
 * token.
 */
package unnamed

import air.com.soldelin.staemme.model.Result

suspend fun requestCaptchaSuspend(accountRepository: AccountRepository, request: MailRequest): Result {
    return accountRepository.coroutineScope.getAccountApi()
        .requestCaptcha(request.body, request.hash)
}
