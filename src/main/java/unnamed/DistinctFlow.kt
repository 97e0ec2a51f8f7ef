/*
 * Passes on an upstream flow's values but drops each value equal, by ==, to the one emitted just
 * before. The last value is kept per collect call, so separate collectors never share it.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DistinctFlow<T>(val upstream: Flow<T>) : Flow<T> {

    public override suspend fun collect(collector: FlowCollector<T>) {
        val previous: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        // The sentinel marks nothing emitted yet, so a first value of null still passes.
        previous.element = NullValue.NONE
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val previousValue: Any? = previous.element
                if (previousValue !== NullValue.NONE && previousValue == value) {
                    return
                }
                previous.element = value
                collector.emit(value)
            }
        })
    }
}
