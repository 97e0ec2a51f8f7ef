package unnamed

/**
 * Builds a SizedValue from a single read: the data's hash, a version and the data itself.
 */
internal object ReadDataOrHandleCorruption {
	suspend operator fun invoke(
		dataStore: DataStoreBase<*>,
		preLockVersion: Int,
		locked: Boolean
	): SizedValue<@UnsafeVariance Any?> {
		val data = dataStore.readData()
		// The current version is only queried while the lock is held
		val version = if (locked) dataStore.corruptionHandler().handle() else preLockVersion
		val dataHash = data.hashCode()
		return SizedValue(dataHash, version, data)
	}
}
