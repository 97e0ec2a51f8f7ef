/*
 * Runs action on a SafeCollector wrapping the collector, releasing it even on failure, then
 * collects downstream; a throwing action skips downstream.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class OnStartFlow<T>(private val action: suspend FlowCollector<T>.() -> Unit, private val downstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }
        downstream.collect(collector)
    }
}
