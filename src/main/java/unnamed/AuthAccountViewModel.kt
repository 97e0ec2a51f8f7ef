package unnamed

import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The account (welcome) screen's state: one event at a time for AuthAccountObserver to act on,
 * with loading and error states on the way (registration captcha, Facebook sign-in).
 */
class AuthAccountViewModel(val repository: AccountRepository) : ViewModel() {
    class State(@JvmField val result: Resource<Event>)

    sealed class Event {
        class OpenWorldSelection(@JvmField val account: Account) : Event()

        class RegisterWithFacebook(@JvmField val user: Account) : Event()

        class Register(@JvmField val captcha: AuthResponse.Captcha?) : Event()
    }

    private var state = State(Resource.idle())
    @JvmField val accountState = MutableLiveData(state)

    fun setState(newState: State) {
        state = newState
        accountState.value = newState
    }
}

/** Registration first asks the master server whether it wants a captcha; the answer opens the form. */
class SelectAccountBlock(private val viewModel: AuthAccountViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setState(AuthAccountViewModel.State(Resource.loading()))
        try {
            val captcha = viewModel.repository.getCaptcha()
            viewModel.setState(AuthAccountViewModel.State(Resource.success(AuthAccountViewModel.Event.Register(captcha))))
        } catch (e: Exception) {
            viewModel.setState(AuthAccountViewModel.State(Resource.error(ErrorResolver.resolve(e))))
        }
    }
}
