/*
 * Delivers a call's outcome to its callback when run. If the owning call's delegate is canceled by
 * then, the callback gets an IOException instead of the stored response.
 */
package unnamed;

import java.io.IOException;

public final class CallbackNotifier implements Runnable {
    public final EnqueueRunnable outer;
    public final Response response;
    public final ResponseCallback callback;

    public CallbackNotifier(EnqueueRunnable onceAndOnlyCallback, ResponseCallback callback2, Response response2) {
        this.outer = onceAndOnlyCallback;
        this.callback = callback2;
        this.response = response2;
    }

    @Override
    public final void run() {
        CallbackCall callbackCall = outer.owner;
        if (callbackCall.delegate.isCanceled()) {
            callback.onFailure(callbackCall, new IOException("Canceled"));
        } else {
            callback.onResponse(callbackCall, this.response);
        }
    }
}
