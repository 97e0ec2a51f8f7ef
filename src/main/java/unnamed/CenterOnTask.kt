package unnamed

/**
 * Runs on the map's drawing thread: moves the map to (x, y) and asks for the sectors now in view.
 */
class CenterOnTask(private val screen: MapScreen, private val x: Float, private val y: Float) : Runnable {
    override fun run() {
        screen.dataSource?.moveTo(x, y)
        screen.fetchSectors()
        screen.showText()
    }
}
