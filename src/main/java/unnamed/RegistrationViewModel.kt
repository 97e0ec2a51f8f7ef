package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hcaptcha.sdk.HCaptcha

/**
 * The registration form's state: the account a registration gives, with its world session when the
 * server put the new player into a world at once. A solved captcha is kept for later attempts.
 */
class RegistrationViewModel(val repository: AccountRepository, val hCaptchaClient: HCaptcha) : ViewModel() {
    data class State(val result: Resource<RegistrationResult>)

    sealed class RegistrationResult {
        class AccountResult(@JvmField val account: Account) : RegistrationResult()

        class SessionAccountResult(@JvmField val account: Account) : RegistrationResult()
    }

    var captchaToken: String? = null
    var state = State(Resource.idle())
    @JvmField val resultEvents = MutableLiveData(state)
}
