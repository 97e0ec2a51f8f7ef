/*
 * Helpers for building coroutine scopes and for running a block in a cancellable wrapper around
 * the caller's continuation.
 */
package unnamed;

public final class CoroutinesKt {
    public static final CoroutineScopeWrapper createScope(CoroutineContext coroutineContext) {
        // A new CoroutineJob is added only when the context has no element under the Job key, so
        // each returned scope carries a job.
        boolean hasNoJob = coroutineContext.get(CoroutineKeys.JobKey.INSTANCE) == null;
        CoroutineContext scopeContext = coroutineContext;
        if (hasNoJob) {
            scopeContext = coroutineContext.plus(new CoroutineJob());
        }
        return new CoroutineScopeWrapper(scopeContext);
    }

    public static final <R> Object runScoped(BinaryFunction<? super CoroutineScopeOwner, ? super Continuation<? super R>, ? extends Object> block, Continuation<? super R> continuation) {
        // The wrapper reuses the caller's own context and is passed to the starter as both the
        // receiver and the completion.
        CancellableContinuation continuationImpl = new CancellableContinuation<>(continuation, continuation.getContext());
        return CoroutineStarter.startUndispatched(continuationImpl, continuationImpl, block);
    }
}
