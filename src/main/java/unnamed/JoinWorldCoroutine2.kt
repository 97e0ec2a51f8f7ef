/*
 * Requests that the account join one world and publishes each stage of that request as a new
 * screen state on the owning view model. It first posts a loading action, then sends a request
 * built from the master session token and the world's server name on the IO dispatcher. A reply
 * with a result becomes a success action that opens the world, while any exception becomes an
 * error action resolved by ErrorResolver. Every update writes owner.lastState and then pushes that
 * same value into owner.state.
 */
package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.utils.Resource
import air.com.soldelin.staemme.auth.repository.Account
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JoinWorldCoroutine2(private val owner: AccountWorldsViewModel, private val world: AuthResponse.MasterSession.World, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope is not used here; running this object as a suspending block just does the work
         * in invoke below.
         */
        override suspend fun invoke(scope: CoroutineScope) = invoke()

        suspend operator fun invoke() {
            try {
                // If the account has no master session, the !! throws here and the catch below
                // turns it into an error state.
                owner.lastState.account.masterSession!!.let { session ->
                    val mailRequest = MailRequest.create(listOf(session.token, world.serverName))
                    // Loading is published before the network call so observers see progress while
                    // the request is pending.
                    owner.lastState = owner.lastState.withAction(Resource.loading())
                    owner.state.value = owner.lastState
                    // Only the network call runs on the IO dispatcher; the state updates that
                    // follow run back on the caller's context.
                    withContext(Dispatchers.IO) {
                        owner.apiHolder.accountApi.joinWorld(
                                mailRequest.body,
                                mailRequest.hash,
                                GameApp.instance.sessionToken
                        )
                    }.let { response ->
                        response.result?.let {
                            // The new world session copies the master session's locale. prereg is
                            // true when preReg is missing or "1", or when pregame is "1". For
                            // example, preReg "0" with pregame missing gives false, while preReg
                            // "0" with pregame "1" gives true.
                            owner.lastState = owner.lastState.withAction(
                                    Resource.success(
                                            AccountWorldsViewModel.ScreenAction.OpenJoinToWorld(
                                                    Account.copy(owner.lastState.account, null,
                                                            AuthResponse.WorldSession(
                                                                    "",
                                                                    "",
                                                                    owner.lastState.account.masterSession!!.locale,
                                                                    AuthResponse.WorldSession.World(
                                                                            serverName = world.serverName,
                                                                            name = world.name,
                                                                            url = world.url,
                                                                            prereg = (world.preReg
                                                                                    ?: "1") == "1" || (world.pregame
                                                                                    ?: "0") == "1"
                                                                    ),
                                                                    false,
                                                                    false
                                                            ), 1
                                                    ),
                                                    it.cookies!!, world.serverName, world.url
                                            )
                                    )
                            )
                            owner.state.value = owner.lastState
                        } ?: run {
                            // A reply without a result is rethrown with its error text, so it ends
                            // in the same error state as a failed call.
                            throw Exception(response.error)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Every Exception thrown in the try, including those from the !! checks, is
                // reported as an error action instead of escaping.
                owner.lastState = owner.lastState.withAction(
                        Resource.error(
                                ErrorResolver.resolve(
                                        e
                                )
                        )
                )
                owner.state.value = owner.lastState
            }
        }

}
