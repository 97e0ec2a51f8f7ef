/*
 * Decides at startup whether to start an account login, sign in a guest, restore a saved session
 * or ask the screen to open authentication. AutologinCoroutine wraps autologin as a suspend lambda
 * so it can be launched as a coroutine. The function reads the view model's state, its autologin
 * flag and a shared preference in that order. Each branch ends by calling startLogin, launching
 * GuestLoginContinuation in viewModelScope, or copying the state with an OpenAuth action.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import android.preference.PreferenceManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** Java's handle on autologin: the coroutine body that runs it once. */
class AutologinCoroutine(private val viewModel: SelectGameStrategyVM, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The given scope is ignored; all work runs in autologin.
     */
    override suspend fun invoke(scope: CoroutineScope) = autologin(viewModel)
}

suspend fun autologin(viewModel: SelectGameStrategyVM) {
    val accountRepo = viewModel.repository

    val state = viewModel.state
    val action = state.action.data

    // When an account login is already the pending action, nothing changes, so a second login is
    // not started.
    val isLoggingIn = action is SelectGameStrategyVM.State.Action.AccountLogin
    if (isLoggingIn) return

    // With guests allowed, only a blocked login leads to any work, and the function returns here
    // either way.
    if (viewModel.guestAllowed) {
        val isLoginBlocked = accountRepo.isLoginBlocked()
        if (isLoginBlocked) {
            val restored = accountRepo.restoreSession()
            if (!restored) {
                val currentState = viewModel.state

                val newState = currentState.copy(
                    action = Resource.success<SelectGameStrategyVM.State.Action>(
                        SelectGameStrategyVM.State.Action.OpenAuth
                    )
                )

                viewModel.setState(newState)
            }
        }
        return
    }

    val dataStore: AppStorage = viewModel.dataStore

    val key = AppStorage.autoLoginKey

    // A missing stored value counts as autologin disabled.
    val autoLogin = dataStore.getTypedValue(key) ?: false

    val autoLoginEnabled = autoLogin

    // A regular account takes precedence over a guest account when both exist and autologin is on.
    if (viewModel.state.hasAccount && autoLoginEnabled) {
        viewModel.startLogin()
        return
    }

    if (viewModel.state.hasGuestAccount && autoLoginEnabled) {
        val scope = viewModel.viewModelScope

        scope.launch(block = GuestLoginContinuation(viewModel))
        return
    }

    // Without autologin, a selected account page or an existing account requires a restored
    // session; if restoring fails, the auth screen is requested.
    if (!autoLoginEnabled) {
        val context = GameApp.AppAccessor.getInstance()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        if (sharedPreferences.getBoolean("account_page_selected", false) || viewModel.state.hasAccount) {
            val restored = accountRepo.restoreSession()
            if (!restored) {
                viewModel.setState((viewModel.state).copy(action = Resource.success<SelectGameStrategyVM.State.Action>(SelectGameStrategyVM.State.Action.OpenAuth)))
                return
            }
        }
    }


    val context = GameApp.AppAccessor.getInstance()


    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val prefKey = "account_page_selected"

    // Also reached after a successful restore above, in which case restoreSession is called again
    // when the flag is set.
    val currentPageSelected = sharedPreferences.getBoolean(prefKey, false)
    if (currentPageSelected) {
        val restored = accountRepo.restoreSession()
        if (!restored) {
            viewModel.setState((viewModel.state).copy(action = Resource.success<SelectGameStrategyVM.State.Action>(SelectGameStrategyVM.State.Action.OpenAuth)))
        }
    }
}
