/*
 * Continuation object for a suspending incrementCollector call on a DataStoreBase. It keeps that
 * call's locals (collector, currentStore) and its state label across suspension. On resumption it
 * stores the result and calls incrementCollector again with itself.
 */
package unnamed;

@DebugInfo(c = "androidx.datastore.core.DataStoreImpl", f = "DataStoreImpl.kt", l = 544, m = "incrementCollector")
public final class IncrementCollectorContinuation extends BaseContinuation {
    public CollectorState collector;
    public DataStoreBase currentStore;
    public Object value;
    public int resultState;
    public final DataStoreBase<Object> dataStore;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // Setting the top bit of the state label marks this continuation as resumed rather than
        // newly created before control re-enters incrementCollector.
        this.resultState |= 0x80000000;
        return DataStoreBase.incrementCollector(this.dataStore, this);
    }

    public IncrementCollectorContinuation(DataStoreBase $receiver, BaseContinuation completion) {
        super(completion);
        this.dataStore = $receiver;
    }
}
