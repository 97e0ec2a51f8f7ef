/*
 * Static coroutine helpers. The async and launch builders merge a receiver's context with an
 * optional extra context before starting. runBlockingUnsafe drives a block on the calling thread's
 * event loop until it completes. runInContext runs a suspending block under a merged context,
 * dispatched or undispatched. The three runners catch every Throwable and rethrow it unchecked
 * through sneakyThrow.
 */
package unnamed;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;

public final class CoroutineBuilders {
    public static CoroutineBuilders instance;

    public static DeferredJob asyncWithContext$default(CoroutineReceiver coroutineReceiver, CoroutineContext coroutineContext, BinaryFunction binaryFunction, int i) {
        // When bit 0 of i is set, the passed context is ignored: i=1 uses EmptyContext, while i=0
        // keeps the caller's context.
        if ((i & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        coroutineContext = ContextBuilder.newContext(coroutineReceiver, coroutineContext);
        DeferredJob deferredJob = new DeferredJob<>(coroutineContext, true);
        deferredJob.start(CoroutineStart.DEFAULT, deferredJob, binaryFunction);
        return deferredJob;
    }

    /**
     * Returns settings with a fresh entry map and initialized, modified and locked all false.
     */
    public static Settings newSettings() {
        Settings settings = new Settings();
        settings.entries = new EntryMap();
        settings.initialized = false;
        settings.modified = false;
        settings.locked = false;
        return settings;
    }

    public static boolean isNullOrEmpty(Collection collection) {
        // A null collection counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static CoroutineJob launchWithContext$default(CoroutineReceiver coroutineReceiver, CoroutineContext coroutineContext, BinaryFunction binaryFunction, int i) {
        if ((i & 1) != 0) {
            coroutineContext = EmptyContext.INSTANCE;
        }
        coroutineContext = ContextBuilder.newContext(coroutineReceiver, coroutineContext);
        CoroutineJob coroutineJob = new CoroutineJob(coroutineContext, true);
        coroutineJob.start(CoroutineStart.DEFAULT, coroutineJob, binaryFunction);
        return coroutineJob;
    }

    public static Object runBlockingUnsafe(BinaryFunction binaryFunction) {
        try {
            Thread currentThread = Thread.currentThread();
            BlockingEventLoop eventLoop = EventLoops.current();
            CoroutineContext emptyContext = ContextBuilder.combine(EmptyContext.INSTANCE, eventLoop, true);
            DefaultScheduler dispatcher = CoroutineDispatchers.DEFAULT;
            // The default dispatcher is added only when the context is not already that dispatcher
            // and carries no interceptor element.
            CoroutineContext context = emptyContext != dispatcher && emptyContext.get(InterceptorElement.Key.INSTANCE) == null ? emptyContext.plus(dispatcher) : emptyContext;
            BlockingCoroutine runBlockingCoroutine = new BlockingCoroutine<>(context, currentThread, eventLoop);
            runBlockingCoroutine.start(CoroutineStart.DEFAULT, runBlockingCoroutine, binaryFunction);
            BlockingEventLoop eventLoop2 = runBlockingCoroutine.eventLoop;
            if (eventLoop2 != null) {
                int useCountDelta = BlockingEventLoop.useCountDelta;
                // Paired with release in the finally below, so the loop's use count is restored
                // even when waiting throws.
                eventLoop2.acquire(false);
            }
            waiting:
            {
                try {
                    // Each pass processes one event, then stops if the coroutine is no longer
                    // incomplete, and otherwise parks for the returned time. Without an event loop
                    // the wait is Long.MAX_VALUE, until an unpark. An interrupt ends the loop,
                    // cancels the coroutine and throws.
                    while (!Thread.interrupted()) {
                        long parkNanos = eventLoop2 != null ? eventLoop2.processNextEvent() : Long.MAX_VALUE;
                        if (!(runBlockingCoroutine.getState() instanceof IncompleteState)) {
                            break waiting;
                        }
                        LockSupport.parkNanos(runBlockingCoroutine, parkNanos);
                    }
                    InterruptedException interruptedException = new InterruptedException();
                    runBlockingCoroutine.cancelWith(interruptedException);
                    throw interruptedException;
                } finally {
                    if (eventLoop2 != null) {
                        int useCountDelta = BlockingEventLoop.useCountDelta;
                        eventLoop2.release(false);
                    }
                }
            }
            // A FailedResult state means the block threw; its cause is rethrown here instead of
            // being returned.
            Object result = JobStates.unbox(runBlockingCoroutine.getState());
            FailedResult completedExceptionally = result instanceof FailedResult ? (FailedResult) result : null;
            if (completedExceptionally != null) {
                throw completedExceptionally.cause;
            }
            return result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final Object runInContext(CoroutineContext coroutineContext, BinaryFunction binaryFunction, Continuation continuation) {
        try {
            Object runCoroutineUnintercepted;
            CoroutineContext context2 = continuation.getContext();
            CoroutineContext newContext;
            // If no element of the new context reports itself copyable, the contexts are simply
            // added; otherwise ContextBuilder.combine merges them.
            if (!(Boolean) coroutineContext.fold(Boolean.FALSE, ContextFolds.HAS_COPYABLE)) {
                newContext = context2.plus(coroutineContext);
            } else {
                newContext = ContextBuilder.combine(context2, coroutineContext, false);
            }
            JobChecks.ensureActive(newContext);
            // An unchanged context runs the block right away on this thread, with no dispatch.
            if (newContext == context2) {
                ChannelCoroutine scopeCoroutine = new ChannelCoroutine<>(continuation, newContext);
                runCoroutineUnintercepted = CoroutineStarter.startUndispatched(scopeCoroutine, scopeCoroutine, binaryFunction);
            } else {
                InterceptorElement.Key key = InterceptorElement.Key.INSTANCE;
                // A different interceptor means the block is dispatched, and this thread competes
                // with the new coroutine over DECISION.
                if (!CharMath.areEqual(newContext.get(key), context2.get(key))) {
                    SuspendingCoroutine dispatchedCoroutine = new SuspendingCoroutine<>(continuation, newContext);
                    MutexFactory.startCancellable(binaryFunction, dispatchedCoroutine, dispatchedCoroutine);
                    AtomicIntegerFieldUpdater decision = SuspendingCoroutine.DECISION;
                    // 0: undecided, 1: suspended, 2: already resumed
                    do {
                        int state = decision.get(dispatchedCoroutine);
                        if (state != 0) {
                            if (state == 2) {
                                Object result = JobStates.unbox(dispatchedCoroutine.getState());
                                if (result instanceof FailedResult) {
                                    throw ((FailedResult) result).cause;
                                }
                                return result;
                            }
                            CrashlyticsAnalyticsListener.fail("Already suspended");
                            return null;
                        }
                    } while (!decision.compareAndSet(dispatchedCoroutine, 0, 1));
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                // Same interceptor but other elements differ: the block starts undispatched, with
                // thread-context elements switched in and restored in the finally.
                UndispatchedCoroutine undispatchedCoroutine2 = new UndispatchedCoroutine<>(continuation, newContext);
                CoroutineContext context = undispatchedCoroutine2.context;
                Object c = ThreadContexts.update(context, null);
                try {
                    runCoroutineUnintercepted = CoroutineStarter.startUndispatched(undispatchedCoroutine2, undispatchedCoroutine2, binaryFunction);
                } finally {
                    ThreadContexts.restore(context, c);
                }
            }
            return runCoroutineUnintercepted;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable is rethrown unwrapped and unchecked.
     * The return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
