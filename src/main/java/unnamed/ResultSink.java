/*
 * Deferred that callers can complete with a value or an exception, each call returning a boolean.
 */
package unnamed;

public interface ResultSink<T> extends kotlinx.coroutines.Deferred<T> {
    boolean completeExceptionally(Throwable th);

    boolean complete(T t);
}
