/*
 * Reloads the map data centred on a village and publishes the steps through the state and UI-state
 * LiveData. The shared state first becomes a loading Resource and then a success state for the new
 * village. On failure it keeps the previous village id and the previous data inside an error
 * Resource. The progress indicator is switched off here only on loads after the first one, which
 * the initialLoad flag tracks.
 */
package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.State
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import air.com.soldelin.staemme.utils.Resource
import kotlinx.coroutines.withContext
import unnamed.set
import unnamed.get
import unnamed.DispatcherHolder
import unnamed.ErrorResolver
import unnamed.Logger

/**
 * Load the map data around the given village.
 *
 * @param villageId the id of the village to load the map data for
 */
suspend fun MapVM.fetchMapData(villageId: String) {
    val w = worldId

    Logger.log("Loading map data for village %s", villageId)

    // UiState kinds: 5 shows an error, 6 shows the progress indicator
    uiStateLiveData.set(
        UiState(
            6,
            null,
            null,
            true
        )
    )

    // The old data is saved before the loading state replaces it, so that an error state can still
    // carry the last good map.
    val previousData = state.mapData.data
    state = State(
        state.currentVillageId,
        Resource.loading()
    )

    stateLiveData.set(state)

    val newState = try {
        val mapData = withContext(DispatcherHolder.io) {
            repository.fetchMapData(
                world = w,
                centralVillageId = villageId
            )
        }

        State(
            villageId,
            Resource.success(mapData)
        )
    } catch (e: Exception) {
        Logger.e(ErrorResolver.resolve(e))
        uiStateLiveData.set(
            UiState(
                5,
                ErrorResolver.resolve(e),
                null,
                false
            )
        )
        state = State(
            state.currentVillageId,
            Resource.error(
                previousData,
                ErrorResolver.resolve(e)
            )
        )
        return
    }

    state = newState
    stateLiveData.set(state)

    // On the first load the progress state set above is left as it is. initialLoad is cleared only
    // after a success, because the error path returns early.
    if (!initialLoad) {
        uiStateLiveData.set(
            UiState(
                6,
                null,
                null,
                false
            )
        )
    }
    initialLoad = false
}
