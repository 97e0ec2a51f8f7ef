/*
 * Callback with separate failure and success paths, each taking an untyped Object.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onFailure(Object reason);
    void onSuccess(Object value);
}
