package unnamed;

/**
 * Cloneable so a call can be copied; CallFactory builds calls from requests.
 */
public interface HttpCall extends Cloneable {
    void cancel();

    void enqueue(Callback callback);

    boolean isCanceled();

    Request2 request();

    public interface CallFactory {
        RequestCall create(Request2 request);
    }
}
