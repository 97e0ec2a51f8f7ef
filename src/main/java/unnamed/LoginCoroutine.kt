/*
 * Runs one login for a LoginState and publishes loading, then success or error, as a Result in
 * both state and liveState. LoginCoroutine is a suspend function of a scope whose invoke calls
 * login with its stored credentials and ignores the scope.
 */
package unnamed

import air.com.soldelin.staemme.utils.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.LoginState as LoginState1

/** Java's handle on the login: the coroutine body that runs it once with the given name and password. */
class LoginCoroutine(
    private val viewModel: LoginState1, private val username: String, private val password: String, completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.login(username, password)
}

suspend fun LoginState1.login(username: String, password: String) {
        try {
            state = LoginState1.Result(Resource.loading())
            liveState.value = state
            val loginResponse = loginRepository.login(
                username, password, null, null
            )
            state = LoginState1.Result(Resource.success(loginResponse))
            liveState.value = state
        } catch (e: Exception) {
            e.printStackTrace()
            // Any Exception ends here, so login never throws one; observers get the ErrorResolver
            // mapping instead.
            state = LoginState1.Result(Resource.error(ErrorResolver.resolve(e)))
            liveState.value = state
        }
    }
