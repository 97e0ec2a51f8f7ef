/*
 * Declares one generic call that runs a Task and returns the value it produces.
 */
package unnamed;

public interface BlockingExecutor {

    interface Task<T> {
        T execute();
    }

    <T> T executeBlocking(Task<T> runnable);
}
