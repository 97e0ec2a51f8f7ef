/*
 * Wraps a flow collector so each value is emitted inside a fixed coroutine context without
 * redispatching, with that context's thread elements computed once up front.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val contextState = threadContextElements(context)
    // created once and reused for every emitted value
    private val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextState, emitRef)
    }
}
