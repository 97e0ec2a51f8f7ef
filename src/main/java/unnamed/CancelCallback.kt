package unnamed

/**
 * Told by CancelBuildingCoroutine that the server took the cancellation, before the new list is shown.
 */
fun interface CancelCallback {
    fun onSuccess()
}
