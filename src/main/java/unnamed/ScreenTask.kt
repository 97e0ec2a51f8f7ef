package unnamed

/**
 * Runs on the map's drawing thread. [kind] 1: the offset mode was switched, so the screen draws
 * from the sector view (offset mode) or the world view, refreshed, and fetches what is in view.
 * [kind] 2: the world's marks changed, so the data source redraws.
 */
class ScreenTask(private val kind: Int, private val screen: MapScreen) : Runnable {
    override fun run() {
        if (kind == 1) {
            screen.dataSource = if (screen.isOffsetMode) screen.sectorView else screen.worldMapView
            screen.dataSource?.refresh()
            screen.fetchSectors()
        } else if (kind == 2) {
            screen.dataSource?.refresh()
        }
    }
}
