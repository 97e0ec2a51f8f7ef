/*
 * Turns the status of a pending API call into a success or failure callback. When status.g is zero
 * or below, the pending result is consumed under its lock and onSuccess is called. Any other
 * status goes to onFailure wrapped in an exception.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

public final class PendingResultCallback implements ApiPendingResult.StatusListener {
    public final ErrorCallback callback;
    public final ApiPendingResult pendingResult;

    public PendingResultCallback(ApiPendingResult pendingResult, ErrorCallback callback, ResultConverter converter) {
        this.pendingResult = pendingResult;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Status status) {
        if (status.g <= 0) {
            // Consume the finished result without waiting for it.
            BasePendingResult result = (BasePendingResult) this.pendingResult;
            // This check runs here and again under the lock, since another thread may consume the
            // result between the two.
            Checks.checkState("Result has already been consumed.", !result.g);
            try {
                // A zero timeout makes this return at once. When it reports false, or the thread
                // is interrupted, result.c is called with a fixed status before readiness is
                // checked.
                if (!result.b.await(0L, TimeUnit.MILLISECONDS)) {
                    result.c(Status.n);
                }
            } catch (InterruptedException e) {
                result.c(Status.l);
            }
            Checks.checkState("Result is not ready.", result.d());
            ApiResult consumed;
            synchronized (result.a) {
                Checks.checkState("Result has already been consumed.", !result.g);
                Checks.checkState("Result is not ready.", result.d());
                // Taking the result, clearing it and setting the consumed flag happen in one
                // locked step, so a second consumer fails the check above.
                consumed = result.e;
                result.e = null;
                result.g = true;
            }
            if ((ResultConsumer) result.d.getAndSet(null) != null) {
                throw null;
            }
            Checks.checkNotNull(consumed);
            this.callback.onSuccess(null);
            return;
        }
        // A non-null status.i selects ApiStatusException; otherwise a plain StatusException wraps
        // the status.
        this.callback.onFailure(status.i != null ? new ApiStatusException(status) : new StatusException(status));
    }
}
