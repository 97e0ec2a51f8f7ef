package unnamed

/**
 * Told by HqDowngradeLevelCoroutine that the demolition order was queued.
 */
fun interface DowngradeCallback {
    fun onQueued()
}
