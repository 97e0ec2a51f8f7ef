/*
 * Runs one registration attempt for the view model. It publishes a loading state, gets a captcha
 * token if one is needed, calls the repository's login with the credentials and token, and
 * publishes a success or error state through resultEvents.
 */
package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.RegistrationViewModel as RegistrationVM

class RegisterUserCoroutine(
    private val viewModel: RegistrationVM,
    private val usernameArg: String,
    private val passwordArg: String,
    private val emailArg: String,
    private val captcha: AuthResponse.Captcha?,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, so both entry points run the same steps.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.state = viewModel.state.copy(Resource.loading())
        viewModel.resultEvents.value = viewModel.state
        try {
            val repository = viewModel.repository
            // A captcha is only solved once; the token is kept for later attempts
            if (viewModel.captchaToken == null && captcha != null) {
                viewModel.captchaToken = CaptchaSolver.verify(viewModel.hCaptchaClient, captcha.host, captcha.key)
            }
            val account: Account = repository.login(
                usernameArg,
                passwordArg,
                emailArg,
                viewModel.captchaToken
            )
            // An account with a world session becomes SessionAccountResult; otherwise it becomes
            // AccountResult.
            if (account.worldSession != null) {
                viewModel.state = viewModel.state.copy(
                    Resource.success(RegistrationVM.RegistrationResult.SessionAccountResult(account))
                )
            } else {
                viewModel.state = viewModel.state.copy(
                    Resource.success(RegistrationVM.RegistrationResult.AccountResult(account))
                )
            }
        } catch (e: Exception) {
            // Any exception, including a failed captcha check, becomes an error state, and a token
            // already stored on the view model is kept.
            viewModel.state = viewModel.state.copy(Resource.error(ErrorResolver.resolve(e)))
        }
        // This is emitted on both paths, so observers always see the state leave loading.
        viewModel.resultEvents.value = viewModel.state
    }
}
