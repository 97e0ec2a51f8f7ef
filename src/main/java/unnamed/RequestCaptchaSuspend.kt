package unnamed

suspend fun requestCaptchaSuspend(accountRepository: AccountRepository, request: RequestParser.MailRequest): CaptchaResponse {
    // Unlike the mail and map calls, no session token is sent here.
    return accountRepository.coroutineScope.getAccountApi()
        .requestCaptcha(request.type, request.id)
}
