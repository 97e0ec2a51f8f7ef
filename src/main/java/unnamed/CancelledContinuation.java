/*
 * Exceptional completion record for a cancelled continuation. A null cause is replaced by a
 * CancellationException that names the continuation, and a _resumed flag starting at 0 is kept for
 * atomic updates.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends kotlinx.coroutines.CompletedExceptionally {
    /**
     * The field name passed to newUpdater must match the volatile int below, or class
     * initialization fails.
     */
    public static final AtomicIntegerFieldUpdater _resumed$FU = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed;

    public CancelledContinuation(kotlin.coroutines.Continuation<?> continuation, Throwable cause, boolean handled) {
        super(cause == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : cause, handled);
        this._resumed = 0;
    }
}
