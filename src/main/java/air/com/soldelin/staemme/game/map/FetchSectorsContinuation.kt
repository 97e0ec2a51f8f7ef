/*
 * Loads village data for a list of map sectors, using the apiV2 value from the current map data.
 * It reports the outcome on resultLiveData as Success with the villages or as Failed with the
 * requested sectors. The finally block clears the progress indicator in every case.
 */
package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Result as SectorsResult
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import java.util.Locale
import kotlinx.coroutines.withContext
import unnamed.set
import unnamed.get
import unnamed.DispatcherHolder
import unnamed.Logger
import unnamed.MapScreen.MapDataSource.PointInt

/**
 * Fetch the data for the given sectors
 *
 * @param sectors the list of sectors to load
 */
suspend fun MapVM.fetchSectors(sectors: List<PointInt>) {
    Logger.log("Loading data for sectors %s", sectors.joinToString { sector ->
        String.format(
            Locale.ENGLISH,
            "(x=%d|y=%d)",
            sector.x,
            sector.y
        )
    }
    )

    try {
        // Without loaded map data this returns at once. The finally block still runs, so no result
        // is posted but the progress state is still cleared.
        val apiV2 = state.mapData.data?.result?.apiV2 ?: return


        val villages = withContext(DispatcherHolder.io) {
            repository.fetchSectors(
                apiV2,
                sectors
            )
        }

        resultLiveData.set(SectorsResult.Success(villages))
    } catch (e: Exception) {
        resultLiveData.set(SectorsResult.Failed(sectors))
        e.printStackTrace()
    } finally {
        // UiState kind 6 hides the progress indicator when not blocking
        uiStateLiveData.set(
            UiState(
                6,
                null,
                null,
                false
            )
        )
    }

}
