package air.com.soldelin.staemme.game.map

import air.com.soldelin.staemme.game.map.MapNavViewModel.Result as SectorsResult
import air.com.soldelin.staemme.game.map.MapNavViewModel.UiState
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.Logger3
import unnamed.MapScreen.MapDataSource.PointInt

/**
 * Fetch the data for the given sectors
 *
 * @param sectors the list of sectors to load
 */
suspend fun MapNavViewModel.fetchSectors(sectors: List<PointInt>) {
    // Locale.ENGLISH keeps the logged numbers in the same format on every device locale.
    Logger3.log("Loading data for sectors %s", sectors.joinToString { sector ->
        String.format(
            Locale.ENGLISH,
            "(x=%d|y=%d)",
            sector.x,
            sector.y
        )
    }
    )

    try {
        // Without apiV2 from loaded map data, nothing is fetched and no result is posted. The
        // finally block still hides the indicator.
        val apiV2 = state.mapData.data?.result?.apiV2 ?: return


        val villages = withContext(Dispatchers.IO) {
            repository.fetchSectors(
                apiV2,
                sectors
            )
        }

        resultLiveData.value = (SectorsResult.Success(villages))
    } catch (e: Exception) {
        // Failed carries exactly the sectors that were requested.
        resultLiveData.value = (SectorsResult.Failed(sectors))
        e.printStackTrace()
    } finally {
        // UiState kind 6 hides the progress indicator when not blocking
        uiStateLiveData.value = (
            UiState(
                6,
                null,
                null,
                false
            )
        )
    }

}
