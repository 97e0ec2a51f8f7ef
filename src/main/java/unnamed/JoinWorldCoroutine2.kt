package unnamed

import air.com.soldelin.staemme.GameApp
import air.com.soldelin.staemme.model.AuthResponse
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JoinWorldCoroutine2(private val owner: AccountWorldsViewModel, private val world: AuthResponse.MasterSession.World) {

        suspend operator fun invoke() {
            try {
                owner.lastState.account.masterSession!!.let { session ->
                    val mailRequest = ReportsUseCaseKt.getResponses(listOf(session.token, world.serverName))
                    // lastState is updated first and then pushed, so state.value mirrors lastState
                    // at each step.
                    owner.lastState = owner.lastState.withAction(Resource.loading())
                    owner.state.value = owner.lastState
                    // Only the join call runs on Dispatchers.IO; the state updates after it run
                    // back on the caller's context.
                    withContext(Dispatchers.IO) {
                        owner.apiHolder.accountApi().joinWorld(
                                mailRequest.type,
                                mailRequest.value,
                                GameApp.getInstance().sessionToken
                        )
                    }.let { response ->
                        response.result?.let {
                            // A missing preReg counts as "1", so such a world is marked in
                            // registration; a missing pregame counts as "0". E.g. preReg null and
                            // pregame "0" give true.
                            owner.lastState = owner.lastState.withAction(
                                    Resource.success(
                                            AccountWorldsViewModel.ScreenAction.OpenJoinToWorld(
                                                    owner.lastState.account.copy(
                                                            worldSession = AuthResponse.WorldSession(
                                                                    "",
                                                                    "",
                                                                    owner.lastState.account.masterSession!!.locale,
                                                                    AuthResponse.WorldSession.World(
                                                                            serverName = world.serverName,
                                                                            name = world.name,
                                                                            url = world.url,
                                                                            inRegistration = (world.preReg
                                                                                    ?: "1") == "1" || (world.pregame
                                                                                    ?: "0") == "1"
                                                                    ),
                                                                    false,
                                                                    false
                                                            )
                                                    ),
                                                    cookies = it.cookies!!, mobileGameUrl = world.url, serverName = world.serverName
                                            )
                                    )
                            )
                            owner.state.value = owner.lastState
                        } ?: run {
                            // A response without a result fails with its error as the message and
                            // is reported through the catch below.
                            throw Exception(response.error)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                owner.lastState = owner.lastState.withAction(
                        Resource.error(
                                NavigationUtils.resolveError(
                                        e
                                )
                        )
                )
                owner.state.value = owner.lastState
            }
        }

}
