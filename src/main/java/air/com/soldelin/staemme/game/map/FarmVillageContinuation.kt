package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Command
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.Logger3

/**
 * Requests a farm attack on targetVillage from sourceVillage. Exceptions are printed and
 * swallowed, so the caller never sees a failure.
 */
suspend fun MapNavViewModel.farmVillage(
    targetVillage: String,
    sourceVillage: String,
    template: String,
) {
    Logger3.log("Farm village %s from village %s with template %s", targetVillage, sourceVillage, template)
    // worldId is read once, before switching to the io dispatcher.
    val w = worldId
    try {
        val response = withContext(Dispatchers.IO) {
            repository.farmVillage(
                world = w,
                victim = targetVillage,
                village = sourceVillage,
                template = template
            )
        }

        // UiState kinds: 3 shows a message, 5 shows an error
        if (response.error != null) {
            uiStateLiveData.value = (
                UiState(
                    5,
                    response.error,
                    null,
                    false
                )
            )
        } else {
            // A success without a message shows nothing and posts no AddCommand.
            if (response.data?.message != null) {
                uiStateLiveData.value = (
                    UiState(
                        3,
                        null,
                        response.data?.message,
                        false
                    )
                )
                commandLiveData.value = (
                    Command.AddCommand(sourceVillage)
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
