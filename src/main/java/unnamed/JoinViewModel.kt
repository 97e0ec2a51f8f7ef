package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.utils.Resource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The join-world screen's state: once the join page confirms, the account logs into the new world
 * (m/g/login) and the result carries the account with its world session.
 */
class JoinViewModel(handle: SavedStateHandle) : ViewModel() {
    class JoinState(@JvmField val joinResult: Resource<Unit>, @JvmField val account: Account?)

    lateinit var apiHolder: AppContext
    var state = JoinState(Resource.idle(), handle.get<Account>("account"))
        private set
    @JvmField val joinResult = MutableLiveData(state)

    fun update(newState: JoinState) {
        state = newState
        joinResult.value = newState
    }
}

/** The world login after the join page confirmed; the game server URL is stored already. */
class JoinCoroutine(private val viewModel: JoinViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = viewModel.state.account
        viewModel.update(JoinViewModel.JoinState(Resource.loading(), account))
        try {
            val request = MailRequest.create(listOf(account!!.masterSession!!.token, "2"))
            val response = withContext(Dispatchers.IO) {
                viewModel.apiHolder.mailApi.login(request.body, request.hash, GameApp.instance.sessionToken)
            }
            val session = response.result ?: throw Exception(response.error)
            viewModel.update(JoinViewModel.JoinState(Resource.success(Unit), Account.copy(account, null, session, 1)))
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.update(JoinViewModel.JoinState(Resource.error(ErrorResolver.resolve(e)), account))
        }
    }
}
