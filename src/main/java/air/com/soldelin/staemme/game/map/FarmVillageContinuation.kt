/*
 * Sends a farm request from a source village against a target village using a template, running
 * the call on the IO dispatcher. It then turns the response into UI state: an error becomes an
 * error state, and a message becomes a message state followed by an AddCommand for the source
 * village.
 */
package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Command
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import kotlinx.coroutines.withContext
import unnamed.set
import unnamed.get
import unnamed.DispatcherHolder
import unnamed.Logger

suspend fun MapVM.farmVillage(
    targetVillage: String,
    sourceVillage: String,
    template: String,
) {
    Logger.log("Farm village %s from village %s with template %s", targetVillage, sourceVillage, template)
    // worldId is read before switching to the IO dispatcher, so the request uses the world that is
    // current when the call starts.
    val w = worldId
    try {
        val response = withContext(DispatcherHolder.io) {
            repository.farmVillage(
                world = w,
                victim = targetVillage,
                village = sourceVillage,
                template = template
            )
        }

        // UiState kinds: 3 shows a message, 5 shows an error
        if (response.error != null) {
            uiStateLiveData.set(
                UiState(
                    5,
                    response.error,
                    null,
                    false
                )
            )
        } else {
            // A response with no error and no message emits neither a UI state nor a command.
            if (response.data?.message != null) {
                uiStateLiveData.set(
                    UiState(
                        3,
                        null,
                        response.data?.message,
                        false
                    )
                )
                commandLiveData.set(
                    Command.AddCommand(sourceVillage)
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions are only printed, so a failed request sets no UI state.
        e.printStackTrace()
    }
}
