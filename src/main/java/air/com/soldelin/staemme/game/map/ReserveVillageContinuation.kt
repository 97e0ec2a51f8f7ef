/*
 * Toggles a reservation on a village through the repository and copies the server's answer into
 * the local map data. The response's action decides the direction. "add" appends the village to
 * the "own" reservation list and sends AddReservation. Any other action, including null, removes
 * the village from every reservation list and sends RemoveReservation. Both branches edit the map
 * data held in stateLiveData in place, without posting a new state.
 */
package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Command
import air.com.soldelin.staemme.game.map.MapNavViewModel.State
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import kotlinx.coroutines.withContext
import unnamed.set
import unnamed.get
import unnamed.DispatcherHolder
import unnamed.Logger

suspend fun MapVM.reserveVillage(villageId: String) {
    Logger.log("Reserve village %s", villageId)
    val w = worldId

    try {
        val response = withContext(DispatcherHolder.io) {
            repository.reserveVillage(
                world = w,
                target = villageId
            )
        }

        // UiState kind 5 shows an error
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
            // A non-blank message is shown with kind 5 even on success, and the reservation update
            // below still runs.
            if (!response.data?.message.isNullOrBlank()) {
                uiStateLiveData.set(
                    UiState(
                        5,
                        response.data?.message,
                        null,
                        false
                    )
                )
            }

            // getOrPut creates the "own" list on the first reservation. For example, an empty
            // reservations map becomes {own=[villageId]}.
            if (response.data?.action == "add") {
                (stateLiveData.get() as State?)?.mapData
                    ?.data
                    ?.result
                    ?.reservations
                    ?.getOrPut("own") { mutableListOf() }
                    ?.add(villageId)
                commandLiveData.set(
                    Command.AddReservation(villageId)
                )
            } else {
                (stateLiveData.get() as State?)?.mapData
                    ?.data
                    ?.result
                    ?.reservations
                    ?.forEach { reservation -> reservation.value.remove(villageId) }
                commandLiveData.set(
                    Command.RemoveReservation(villageId)
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions are only printed, so neither the local reservations nor the UI change.
        e.printStackTrace()
    }
}
