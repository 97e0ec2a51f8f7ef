package unnamed

import air.com.soldelin.staemme.game.map.MapNavViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The info line's data: for each map centre [points] emits (a MapScreen.MapDataSource.PointInt),
 * the village info at that point (m/g/map_village; [sid] is the session the line was started for), or null when there is
 * none or the call failed.
 */
class SectorFlow(
    private val points: Flow<Any?>,
    private val viewModel: MapNavViewModel,
    private val sid: String,
) : Flow<MapVillageInfo.Info?> {

    override suspend fun collect(collector: FlowCollector<MapVillageInfo.Info?>) {
        points.collect { point ->
            val info = if (point is MapScreen.MapDataSource.PointInt) {
                try {
                    viewModel.repository.fetchVillageInfo(point.x, point.y)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            collector.emit(info)
        }
    }
}
