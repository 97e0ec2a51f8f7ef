package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Command
import air.com.soldelin.staemme.game.map.MapNavViewModel.State
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.Logger3

suspend fun MapNavViewModel.reserveVillage(villageId: String) {
    Logger3.log("Reserve village %s", villageId)
    val w = worldId

    try {
        val response = withContext(Dispatchers.IO) {
            repository.reserveVillage(
                world = w,
                target = villageId
            )
        }

        // UiState kind 5 shows an error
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
            // A non-blank message in a successful response is shown with the error kind 5, and
            // processing continues.
            if (!response.data?.message.isNullOrBlank()) {
                uiStateLiveData.value = (
                    UiState(
                        5,
                        response.data?.message,
                        null,
                        false
                    )
                )
            }

            // "add" appends to the "own" list, creating it if missing. Any other action counts as
            // removal and strips the village from every reservation list, not only "own".
            if (response.data?.action == "add") {
                stateLiveData.value?.mapData
                    ?.data
                    ?.result
                    ?.reservations
                    ?.getOrPut("own") { mutableListOf() }
                    ?.add(villageId)
                // Commands are posted even when no map data is cached, because the cache update is
                // null-safe.
                commandLiveData.value = (
                    Command.AddReservation(villageId)
                )
            } else {
                stateLiveData.value?.mapData
                    ?.data
                    ?.result
                    ?.reservations
                    ?.forEach { reservation -> reservation.value.remove(villageId) }
                commandLiveData.value = (
                    Command.RemoveReservation(villageId)
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
