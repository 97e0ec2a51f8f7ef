/*
 * Sends a heartbeat with the session's sid and stores the reply as info; any exception, including
 * a missing session, stores an error that keeps the old info data.
 */
package air.com.soldelin.staemme.game.village

import air.com.soldelin.staemme.utils.Resource

import unnamed.errorMessage

suspend fun GameVM.updateHeartbeat() {
    val self = try {
        val d = gameRepository.sendHeartbeat(state.auth.worldSession!!.sid)
        Resource.success(d)
    } catch (e: Exception) {
        Resource.error(
            state.info.data, e.errorMessage()
        )
    }
    setState(state.copy(info = self))
}
