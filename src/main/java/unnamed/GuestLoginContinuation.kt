/*
 * Runs guest login for the game strategy screen. It gets a device id and authenticates as a guest.
 * If asked for a captcha, it solves it once and retries. It then publishes an account-login or
 * account-selection action, or an error state built from any exception.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.utils.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.ErrorResolver.resolve as errorMessage

/** Java's handle on the guest login: the coroutine body that runs it once. */
class GuestLoginContinuation(private val viewModel: SelectGameStrategyVM, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loginGuest()
}

internal suspend fun SelectGameStrategyVM.loginGuest() {
    try {
        // The device id is fetched before loading is published, so a failure here goes straight to
        // the error state.
        val token = repository.getOrCreateDeviceId()
        setState(state.copy(action = Resource.loading()))
        val result = repository.authGuest(token, null)
        when (result) {
            is GuestAuthResult.CaptchaRequired -> {
                // The challenge's host and key are verified, and the resulting answer is sent with
                // the same device id in a second attempt.
                val response = captcha.verify(result.captcha.host, result.captcha.key)
                val accountResult = repository.authGuest(token, response)
                // Only one captcha round is allowed, so a second challenge is recorded and thrown,
                // which ends in the error state.
                if (accountResult !is GuestAuthResult.Success) {
                    val error = Exception("Unexpected guest result after successful captcha")
                    CrashReporter.getInstance().recordException(error)
                    throw error
                }
                setState(
                    state.copy(
                        action = Resource.success(
                            SelectGameStrategyVM.State.Action.AccountLogin(
                                accountResult.account,
                                true
                            )
                        )
                    )
                )
            }

            is GuestAuthResult.Success -> {
                val account = result.account
                // An account that already has a world session points the game server base URL at
                // that world and goes to account selection. Without one, the account-login action
                // is published instead.
                if (account.worldSession != null) {
                    GameApp.instance.baseUrlForGameServer.setBaseUrl(account.worldSession.world.url)
                    setState(
                        state.copy(
                            action = Resource.success(
                                SelectGameStrategyVM.State.Action.AccountSelection(account)
                            )
                        )
                    )
                } else {
                    setState(
                        state.copy(
                            action = Resource.success(
                                SelectGameStrategyVM.State.Action.AccountLogin(
                                    account,
                                    true
                                )
                            )
                        )
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Every failure along the way lands here, including errors from the repository, the
        // captcha check and a missing device id.
        e.printStackTrace()
        val crashReporter = CrashReporter.getInstance()
        val message = "Exception while trying to login guest $e"
        // The crash log takes the message on its own worker, so this catch block goes on to
        // publish the error state without waiting for it.
        crashReporter.log(message)
        setState(
            state.copy(
                action = Resource.error(errorMessage(e))
            )
        )
    }
}
