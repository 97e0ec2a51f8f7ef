/*
 * Runs a setup call on the store, then collects a Unit flow from it. Each emission calls
 * store.e(true) unless store.n.a() is a kv0.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

class IncrementCollector(
    private val store: DataStoreImpl<Any>
) {
    suspend fun collect() {
        store.o.b.w()
        store.g().d()
            .conflate()
            .collect(IncrementEmitter(store))
    }

    class IncrementEmitter<T>(
        private val store: DataStoreImpl<T>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            if (store.n.a() !is kv0) {
                store.e(true)
            }
        }
    }
}
