/*
 * Exposes Dispatchers.IO through a static getter for Java callers; each read returns that shared
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Stands for kotlinx.coroutines.Dispatchers (io = Dispatchers.IO). */
object DispatcherHolder {
    @JvmStatic
    val io: CoroutineDispatcher
        get() = Dispatchers.IO
}
