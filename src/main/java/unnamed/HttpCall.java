/*
 * Cancellable, cloneable HTTP call enqueued with an OkHttp callback, plus a call factory.
 */
package unnamed;

public interface HttpCall extends Cloneable {
    void cancel();

    void enqueue(okhttp3.Callback callback);

    boolean isCanceled();

    okhttp3.Request request();

    public interface CallFactory {
        okhttp3.Call create(okhttp3.Request request);
    }
}
