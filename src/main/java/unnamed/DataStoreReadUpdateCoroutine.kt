/*
 * Reads the data store once and returns the result paired with the given retry flag; any Throwable
 * instead yields a ReadErrorState holding the exception.
 */
package unnamed

class DataStoreReadUpdateCoroutine(
    private val dataStore: DataStoreBase<Any>,
    private val fallbackValue: Int
) {
    suspend operator fun invoke(shouldRetry: Boolean): Pair<BaseValue, Boolean> {
        return try {
            dataStore.readData(shouldRetry) to shouldRetry
        } catch (e: Throwable) {
            val baseValue = if (!shouldRetry) {
                ReadErrorState(
                    baseValue = e,
                    value = fallbackValue
                )
            } else {
                // Only when retrying, this suspends until the store's update scope completes and
                // uses its result in place of the fixed fallback value.
                val updateValue = dataStore.updateScope().await()
                ReadErrorState(
                    baseValue = e,
                    value = updateValue
                )
            }
            baseValue to shouldRetry
        }
    }
}
