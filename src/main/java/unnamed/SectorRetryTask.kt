package unnamed

/**
 * Runs on the map's drawing thread after a sector image could not be fetched: the sector counts as
 * not loaded again, so the next fetch asks for it once more. [kind] 1 is the offset-mode sector view.
 */
class SectorRetryTask(
    private val screen: MapScreen,
    private val kind: Int,
    private val point: MapScreen.MapDataSource.PointInt,
) : Runnable {
    override fun run() {
        if (kind == 1) {
            screen.sectorView?.removeKeys(listOf(point))
        } else {
            screen.worldMapView?.removeKeys(listOf(point))
        }
    }
}
