/*
 * Logs into a chosen world through the mail API and reports the outcome to the world-selection
 * view model as a screen action. Each state change first replaces lastState and then pushes that
 * same value to state. The login runs on the IO dispatcher; on success the returned session's
 * world takes the selected world's server name, name and pregame flag, and an open-game action
 * carries the updated account.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.auth.repository.Account
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AccountWorldsViewModel as SelectWorldVM
import unnamed.ErrorResolver.resolve as errorMessage

class JoinWorldCoroutine(
    private val viewModel: SelectWorldVM,
    private val selectedWorld: AuthResponse.MasterSession.World,
    private val request: MailRequest,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets the class be passed where a suspend block on a scope is expected; the scope itself is
     * unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            viewModel.lastState = viewModel.lastState.withAction(Resource.loading())
            viewModel.state.value = viewModel.lastState
            val response = withContext(Dispatchers.IO) {
               viewModel.apiHolder.mailApi.login(
                    request.body, request.hash, GameApp.instance.sessionToken
                )
            }
            // A missing result counts as failure: the response's error becomes the exception
            // message and ends in the catch below.
            if (response.result != null) {
                val currentState = viewModel.lastState
                val account = currentState.account
                // a world counts as pregame when either pre-registration or pregame is flagged
                val world = response.result!!.world.copy(
                    serverName = selectedWorld.serverName,
                    name = selectedWorld.name,
                    prereg = selectedWorld.preReg == "1" || selectedWorld.pregame == "1"
                )
                val newSession = response.result!!.copy(world = world)
                viewModel.lastState = currentState.withAction(Resource.success(SelectWorldVM.ScreenAction.OpenGameScreen(Account.copy(account, null, newSession, 1))))
                viewModel.state.value = viewModel.lastState
            } else {
                throw Exception(response.error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.lastState =
                viewModel.lastState.withAction(Resource.error(errorMessage(e)))
            viewModel.state.value = viewModel.lastState
        }
    }
}
