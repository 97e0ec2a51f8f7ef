/*
 * Coroutine dispatcher that runs work on a given java.util.concurrent Executor. dispatch runs each
 * task on the executor; if the executor rejects it, the job in the context is cancelled and the
 * task runs on Dispatchers.Default. Delayed resumes and timeouts are scheduled on the executor
 * only when it is a ScheduledExecutorService, and otherwise, or after a rejection, go to
 * DefaultDelay. close shuts down the executor only if it is an ExecutorService, and two
 * dispatchers are equal only when they wrap the same executor instance.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher3 extends DispatcherBase implements ScheduledTaskSink
{
    public final Executor executor;

    public ExecutorDispatcher3(final Executor executor) {
        this.executor = executor;
        final Method removeOnCancelMethod = ExecutorReflection.removeOnCancelMethod;
        try {
            Object executor2;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                executor2 = executor;
            }
            else {
                executor2 = null;
            }
            // For a ScheduledThreadPoolExecutor, the reflected method is called with true when it
            // was found; any error is swallowed, so building the dispatcher never fails at this
            // step.
            if (executor2 != null && ExecutorReflection.removeOnCancelMethod != null) {
                ExecutorReflection.removeOnCancelMethod.invoke(executor2, true);
            }
        }
        catch (Throwable t) {}
    }

    /**
     * Wraps the rejection as the cause of a CancellationException and cancels the context's job,
     * if it has one; the rejected task itself is not rerun here.
     */
    public static void handleRejected(final CoroutineContext coroutineContext, final RejectedExecutionException ex) {
        final CancellationException ex2 = new CancellationException("The task was rejected");
        ex2.initCause(ex);
        final CoroutineJob job = coroutineContext.get(CoroutineJob.Key.INSTANCE);
        if (job != null) {
            job.cancel(ex2);
        }
    }

    @Override
    public final void handleTick(final long n, final CancellableContinuationImpl cancellableContinuationImpl) {
        final Executor executor = this.executor;
        Object o;
        // Only a scheduled executor can run a delay; for a plain Executor, o stays null and the
        // delay goes to DefaultDelay.
        if (executor instanceof ScheduledExecutorService) {
            o = executor;
        }
        else {
            o = null;
        }
        ScheduledFuture<?> schedule = null;
        if (o != null) {
            final ResumeTask task = new ResumeTask(this, cancellableContinuationImpl);
            final CoroutineContext context = cancellableContinuationImpl.context;
            try {
                // The delay n is taken as milliseconds.
                schedule = ((ScheduledExecutorService)o).schedule((Runnable)task, n, TimeUnit.MILLISECONDS);
            }
            catch (final RejectedExecutionException ex) {
                handleRejected(context, ex);
            }
        }
        // On success, the future is tied to the continuation's cancellation through
        // FutureCancellation. After a rejection, schedule is still null, so the delay falls back
        // to DefaultDelay even though the job was just cancelled.
        if (schedule != null) {
            cancellableContinuationImpl.invokeOnCancellation(new FutureCancellation(schedule));
            return;
        }
        DefaultDelay.INSTANCE.handleTick(n, cancellableContinuationImpl);
    }

    @Override
    public final void close() {
        final Executor executor = this.executor;
        Object o;
        if (executor instanceof ExecutorService) {
            o = executor;
        }
        else {
            o = null;
        }
        // Executors that are not ExecutorService instances are left running by close.
        if (o != null) {
            ((ExecutorService)o).shutdown();
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity comparison on the executor; hashCode uses identityHashCode of the same
        // executor, so equal dispatchers hash alike.
        return o instanceof ExecutorDispatcher3 && ((ExecutorDispatcher3)o).executor == this.executor;
    }

    @Override
    public final void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        try {
            this.executor.execute(runnable);
        }
        catch (final RejectedExecutionException ex) {
            // After cancelling the job, the task still runs on Dispatchers.Default so it is not
            // dropped.
            final CancellationException ex2 = new CancellationException("The task was rejected");
            ex2.initCause(ex);
            final CoroutineJob job = coroutineContext.get(CoroutineJob.Key.INSTANCE);
            if (job != null) {
                job.cancel(ex2);
            }
            Dispatchers.Default.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final Cancellable invokeOnTimeout(final long n, final TimeoutTask timeoutTask, final CoroutineContext coroutineContext) {
        final Executor executor = this.executor;
        Object o;
        if (executor instanceof ScheduledExecutorService) {
            o = executor;
        }
        else {
            o = null;
        }
        ScheduledFuture<?> schedule = null;
        if (o != null) {
            try {
                schedule = ((ScheduledExecutorService)o).schedule((Runnable)timeoutTask, n, TimeUnit.MILLISECONDS);
            }
            catch (final RejectedExecutionException ex) {
                handleRejected(coroutineContext, ex);
            }
        }
        // A scheduled timeout is returned as a ScheduledFutureHandle; otherwise DefaultDelay
        // schedules it and supplies the handle.
        if (schedule != null) {
            return new ScheduledFutureHandle(schedule);
        }
        return DefaultDelay.INSTANCE.invokeOnTimeout(n, timeoutTask, coroutineContext);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}
