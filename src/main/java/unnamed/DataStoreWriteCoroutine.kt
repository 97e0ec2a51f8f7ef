/*
 * Records the store's current version in the counter, writes the value, and, if asked, sends a
 * notification with its hash, version and value.
 */
package unnamed

suspend fun writeData(
    sName: Counter,
    dataStoreImpl: DataStoreBase<Any>,
    value: Any?,
    shouldNotify: Boolean,
    other: DataWriter<Any?>,
) {
    val versionSource = dataStoreImpl.getCurrentData()
    sName.value = versionSource.version()
    other.write(value)
    if (shouldNotify) {
        dataStoreImpl.notifications.send(SizedValue(value.hashCode(), sName.value, value))
    }
}
