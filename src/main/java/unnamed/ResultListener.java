package unnamed;

/**
 * Single-method callback receiving one result value of type T.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
