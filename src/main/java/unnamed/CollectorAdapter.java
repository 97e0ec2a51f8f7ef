/*
 * Adapts a CollectorBase to the ValueCollector interface and reduces any non-suspending result of
 * collect to UnitValue.
 */
package unnamed;

public final class CollectorAdapter<T> implements ValueCollector<T> {

    public final CollectorBase<T> collector;

    /**
     * The CollectorScope argument is stored in a CollectorBase<T> field, so CollectorScope must be
     * a subtype of CollectorBase.
     */
    public CollectorAdapter(CollectorScope collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(T value, Suspension<? super UnitValue> continuation) {
        // collect takes the continuation first and the value second, the reverse of emit's own
        // parameter order.
        Object result = collector.collect(continuation, value);
        // The suspension marker must be passed back unchanged so the caller suspends; any other
        // result means completion.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return UnitValue.INSTANCE;
        }
    }
}
