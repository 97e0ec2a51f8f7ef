/*
 * Base for a coroutine that is both its own job and the continuation its body finishes into. The
 * constructor links to the parent job found in the given context and then builds this.context with
 * the coroutine added. A body's result comes in through resumeWith, which turns a failure into a
 * CancellableContinuationBase, completes the job once and passes the final state on. completeWith
 * then splits that state into onSuccess or onCancelled for subclasses, and start launches a
 * two-argument block in one of four ways chosen by the mode's ordinal.
 */
package unnamed;

public abstract class AbstractCoroutine<T> extends BaseJob implements Continuation<T>, CoroutineReceiver {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext coroutineContext, boolean active) {
        super(active);
        // The parent is read from the incoming context before this coroutine is added to it, so
        // initParentJob receives the outer job and not this one.
        initParentJob((CoroutineKeys) coroutineContext.get(CoroutineKeys.JobKey.INSTANCE));
        this.context = coroutineContext.plus(this);
    }

    @Override
    public final String nameString() {
        // For a subclass whose simple name is X, this gives "X was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void disposeOnCompletion(HandlerException exception) {
        // Reports the exception through the handlers reachable from this coroutine's own context.
        ExceptionHandlers.handleException(this.context, exception);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        Throwable exception = Result2.exceptionOrNull(obj);
        // A failure result is replaced by a CancellableContinuationBase that carries the cause
        // with the flag false, so the job's final state records the cause.
        if (exception != null) {
            obj = new CancellableContinuationBase(exception, false);
        }
        Object state = makeCompletingOnce(obj);
        // While children are still running, completion is deferred and afterResume is not called
        // now.
        if (state == JobStates.WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }

    @Override
    public final void completeWith(Object obj) {
        if (!(obj instanceof CancellableContinuationBase)) {
            onSuccess((T) obj);
        } else {
            CancellableContinuationBase cancellableContinuationBase = (CancellableContinuationBase) obj;
            // The second argument is true only when the wrapper's handled field, read through
            // handledUpdater, is nonzero.
            onCancelled(cancellableContinuationBase.cause, CancellableContinuationBase.handledUpdater.get(cancellableContinuationBase) != 0);
        }
    }

    public void onCancelled(Throwable th, boolean handled) {
    }

    public void onSuccess(T t) {
    }

    // Starts the block in the way the mode's ordinal selects; ordinal 1 leaves it unstarted
    public final void start(StartMode mode, AbstractCoroutine abstractCoroutine, BinaryFunction binaryFunction) {
        int ordinal = mode.ordinal();
        // Ordinal 0 goes to MutexFactory.startCancellable at the bottom of the method.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal above 3 is not expected and goes to Unreachable.fail.
                    if (ordinal != 3) {
                        Unreachable.fail();
                        return;
                    }
                    Object result;
                    try {
                        CoroutineContext coroutineContext = this.context;
                        // Ordinal 3 runs the block at once on the calling thread, with the thread
                        // context switched to this coroutine's context and restored in the finally
                        // block even if the block throws.
                        Object oldState = ThreadContexts.updateThreadContext(coroutineContext, null);
                        try {
                            Matcher2.checkArity(2, binaryFunction);
                            result = binaryFunction.apply2(abstractCoroutine, this);
                        } finally {
                            ThreadContexts.restoreThreadContext(coroutineContext, oldState);
                        }
                    } catch (Throwable th) {
                        // A throw from the block completes this coroutine as a failure instead of
                        // propagating to the caller of start.
                        resumeWith(new Result2.Failure(th));
                        return;
                    }
                    // If the block suspended, it resumes this coroutine later by itself, so only
                    // an immediate value is passed to resumeWith here.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        resumeWith(result);
                        return;
                    }
                } else {
                    binaryFunction.getClass();
                    // Ordinal 2 creates the coroutine, wraps it with its interceptor and resumes
                    // it with Unit to begin.
                    IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutine(abstractCoroutine, this, binaryFunction)).resumeWith(Unit2.INSTANCE);
                }
            }
            return;
        }
        MutexFactory.startCancellable(binaryFunction, abstractCoroutine, this);
    }

    @Override // unnamed.CoroutineReceiver
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }
}
