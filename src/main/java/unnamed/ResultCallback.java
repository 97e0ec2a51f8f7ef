/*
 * Completion handler that ignores the Throwable it gets, including null, and passes Unit2.INSTANCE
 * to f on the held ru; invoke returns Unit2.INSTANCE.
 */
package unnamed;

public final class ResultCallback extends CompletionHandler {

    public final ru continuation;

    public ResultCallback(ru continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return Unit2.INSTANCE;
    }

    @Override
    public final void onCompletion(Throwable th) {
        this.continuation.f(Unit2.INSTANCE);
    }
}
