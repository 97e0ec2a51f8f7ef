package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.AuthResponse

/**
 * What a guest sign-in gives: the account, or the captcha the server wants solved first (status 2).
 */
sealed class GuestAuthResult {
    class Success(val account: Account) : GuestAuthResult()

    class CaptchaRequired(val captcha: AuthResponse.Captcha) : GuestAuthResult()
}
