/*
 * Each collect wraps downstream and the predicate in a new TakeWhileCollector, so the identity
 * check in the catch matches only aborts from this same collection.
 */
package unnamed

class TakeWhileFlow(
    val upstream : OnStartFlow<Any?>,
    val predicate: FlowContext<Boolean>,
) : FlowInterface {

    override suspend fun collect(downstream: FlowCollector<Any?>) {
        val collector = TakeWhileCollector(predicate, downstream)
        try {
            upstream.collect(collector)
        } catch (e: AbortFlowException) {
            // only swallow the abort raised by this collector
            if (e.owner !== collector) throw e
        }
    }
}
