/*
 * Contract for posting runnables and accepting listeners.
 */
package unnamed;

public interface Dispatcher {
    void post(Runnable runnable);

    void registerListener(Listeners.Listener listener);
}
