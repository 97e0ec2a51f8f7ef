/*
 * A continuation object for a suspending getEntry call that keeps its locals and its state label
 * across suspension.
 */
package unnamed;

import java.io.Serializable;

@CoroutineDebugInfo(c = "air.com.soldelin.staemme.store.SecureAppStorage", f = "SecureAppStorage.kt", l = {51, 52}, m = "getEntry-gIAlu-s")
public final class GetEntryContinuation extends ContinuationImpl {
    public String alias;
    public byte[] data;
    public int savedIndex;
    public Object result;
    public int label;
    public final SecureStorage storage;

    public GetEntryContinuation(SecureStorage secureStorage, ContinuationImpl completion) {
        super(completion);
        this.storage = secureStorage;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and calls getEntry again with this object. It then returns the
        // suspension marker, or wraps a finished entry in Result2.
        this.label |= Integer.MIN_VALUE;
        Serializable entry = this.storage.getEntry(null, this);
        return entry == CoroutineSingletons.COROUTINE_SUSPENDED ? entry : new Result2<>(entry);
    }
}
