/*
 * Reads and returns the current value of the given storage source.
 */
package unnamed

internal object StorageReadDataFunction {
	suspend operator fun invoke(source: StorageSource, locked: Boolean): Any? = source.read()
}
