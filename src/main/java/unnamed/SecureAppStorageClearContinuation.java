/*
 * State frame for the suspending clear call of the secure storage. It records the resumed value
 * and re-enters clear with itself, so execution continues from the saved label.
 */
package unnamed;

@DebugMetadata(c = "air.com.soldelin.staemme.store.SecureAppStorage", f = "SecureAppStorage.kt", l = {65, 66}, m = "clear")
public final class SecureAppStorageClearContinuation extends ContinuationImpl {
    public int labelState;
    // Carries a string across the suspension points between resumptions.
    public String storageKey;
    public Object result;
    public final SecureStorage storage;

    public SecureAppStorageClearContinuation(SecureStorage secureAppStorage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = secureAppStorage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering clear().
        this.labelState |= Integer.MIN_VALUE;
        return this.storage.clear(null, this);
    }
}
