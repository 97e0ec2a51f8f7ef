package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.Result
import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The guest registration dialog's "Done": the guest (the device's guest key) becomes a full account with the
 * chosen name, password and email (AccountRepository.register with convert); the result is that account.
 */
class RegisterCoroutine(
    private val viewModel: RegistrationViewModel,
    private val userName: String,
    private val password: String,
    private val email: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state = viewModel.state.copy(Resource.loading())
        viewModel.resultEvents.value = viewModel.state
        viewModel.state = try {
            val repository = viewModel.repository
            val guest = AccountRepository.GuestConvertData(userName, password, email)
            val response = repository.register(repository.getOrCreateDeviceId(), guest) as Result
            val authData = response.result ?: throw Exception(response.error)
            val account = Account(email, true, AccountType.DEFAULT, authData.masterSession, authData.worldSession)
            viewModel.state.copy(Resource.success(RegistrationViewModel.RegistrationResult.AccountResult(account)))
        } catch (e: Exception) {
            viewModel.state.copy(Resource.error(ErrorResolver.resolve(e)))
        }
        viewModel.resultEvents.value = viewModel.state
    }
}
