package unnamed

/**
 * The thread libGDX draws the map on, recorded when the map screen is created.
 */
object GlContext {
    @Volatile
    @JvmField
    var glThread: Thread? = null
}
