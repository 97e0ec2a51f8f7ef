/*
 * A fold step that compares each element of an emitting coroutine's context with the collector's
 * own context. It counts the elements that match and throws when the emission comes from a job
 * that is not the collector's.
 */
package unnamed;

public final class FlowInvariantChecker extends AbstractLambda implements BinaryFunction {
    public final CheckedCollector<?> collector;

    public FlowInvariantChecker(CheckedCollector<?> collector) {
        super(2);
        this.collector = collector;
    }

    @Override
    public final Object apply2(Object accumulator, Object element) {
        // For a non-job key, the result is count plus one when the element is the same instance
        // the collector holds, and Integer.MIN_VALUE otherwise.
        int count = ((Number) accumulator).intValue();
        CoroutineContext.Element element2 = (CoroutineContext.Element) element;
        CoroutineContext.Key<?> key = element2.getKey();
        CoroutineContext.Element element3 = this.collector.collectContext.get(key);
        if (key != CoroutineKeys.JobKey.INSTANCE) {
            return Integer.valueOf(element2 != element3 ? Integer.MIN_VALUE : count + 1);
        }
        CoroutineKeys coroutineKeys = (CoroutineKeys) element3;
        CoroutineKeys coroutineKeys2 = (CoroutineKeys) element2;
        // Walk up the parent chain until the collector's job or a non-scope job is reached
        while (true) {
            if (coroutineKeys2 == null) {
                coroutineKeys2 = null;
                break;
            }
            if (coroutineKeys2 == coroutineKeys || !(coroutineKeys2 instanceof CancellableContinuation)) {
                break;
            }
            BaseJob job = (BaseJob) coroutineKeys2;
            ParentLink parentLink = (ParentLink) BaseJob.parentHandleUpdater.get(job);
            coroutineKeys2 = parentLink != null ? parentLink.getParent() : null;
        }
        // Example: if an emitting job's chain reaches some other job before the collector's, the
        // two differ and this throws.
        if (coroutineKeys2 != coroutineKeys) {
            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + coroutineKeys2 + ", expected child of " + coroutineKeys + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }
        // A matching job adds one only when the collector actually has a job; when both sides have
        // none, the count is unchanged.
        return coroutineKeys != null ? count + 1 : count;
    }
}
