package unnamed

import air.com.soldelin.staemme.utils.Resource

suspend fun LoginState1.login(username: String, password: String) {
        try {
            // Loading is published before the request, and every state change is written to state
            // and then pushed to liveState.
            state = LoginState1.Value(Resource.loading())
            liveState.value = state
            val loginResponse = loginRepository.login(
                username, password, null, null
            )
            state = LoginState1.Value(Resource.success(loginResponse))
            liveState.value = state
        } catch (e: Exception) {
            e.printStackTrace()
            state = LoginState1.Value(Resource.error(ErrorResolver.resolve(e)))
            liveState.value = state
        }
    }
