/*
 * Wraps a channel backend as a coroutine job. Sends and queries go straight to the backend, and
 * cancelling the job closes the channel.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public class ChannelCoroutine<E> extends AbstractCoroutine<Unit2> implements Channel<E> {
    public final ChannelBackend channel;

    public ChannelCoroutine(CoroutineContext parentContext, ChannelBackend channel) {
        super(parentContext, true);
        this.channel = channel;
    }

    @Override
    public final pa0 b() {
        return this.channel.b();
    }

    @Override
    public final void z(CancellationException cause) {
        // The backend is closed with the cause before x is called with that same cause.
        this.channel.closeOrCancel(cause, true);
        this.x(cause);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Cancelling an already cancelled job does nothing, and a null cause is replaced by a
        // JobCancellationException, so z always receives a cause.
        if (isCancelled()) {
            return;
        }
        z(cause == null ? new JobCancellationException(B(), null, this) : cause);
    }

    @Override
    public final Object send(Continuation context, Object value) {
        return this.channel.send(context, value);
    }

    @Override
    public final Object trySend(E element) {
        return channel.trySend(element);
    }

    @Override
    public final boolean g() {
        return channel.g();
    }
}
