/*
 * Holds the suspended frame of DataStoreImpl.InitDataStore.doRun: the initializer to resume, the
 * previous initializer, the resume label and the value handed back on resumption.
 */
package unnamed;

@DebugMetadata(c = "androidx.datastore.core.DataStoreImpl$InitDataStore", f = "DataStoreImpl.kt", l = {430, 434}, m = "doRun")
public final class InitDataStoreContinuation extends ContinuationImpl {
    public DataStoreImpl.InitDataStore previousInitializer;
    public Object initState;
    public int label;
    public final DataStoreImpl<Object>.InitDataStore initializer;

    public InitDataStoreContinuation(DataStoreImpl.InitDataStore initDataStore, ContinuationImpl completion) {
        super(completion);
        this.initializer = initDataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.initState = obj;
        // Sets the sign bit of label to mark a resumption before re-entering doRun with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.initializer.doRun(this);
    }
}
