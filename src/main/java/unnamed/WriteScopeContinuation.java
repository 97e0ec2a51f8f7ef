/*
 * Saved state for a suspended writeScope call on FileStorageConnection. It keeps the locals across
 * suspension and, on resume, stores the result and calls writeScope again with itself.
 */
package unnamed;

@DebugMetadata(c = "androidx.datastore.core.FileStorageConnection", f = "FileStorage.kt", l = {214, 118}, m = "writeScope")
public final class WriteScopeContinuation extends ContinuationImpl {
    public final FileStorageConnection<Object> scope;
    public Object result;
    public int stateBits;
    public StorageWriteScope connection;
    public Object scopeState;
    public Object scopeKey;
    public FileStorageConnection storage;

    public WriteScopeContinuation(FileStorageConnection storage, ContinuationImpl continuation) {
        super(continuation);
        this.scope = storage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so writeScope goes on from the saved
        // state instead of starting again.
        this.stateBits |= Integer.MIN_VALUE;
        return scope.writeScope(null, this);
    }
}
