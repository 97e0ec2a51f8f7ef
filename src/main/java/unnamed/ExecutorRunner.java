/*
 * Defers passing a task's command to that task's own executor until run is called.
 */
package unnamed;

public final class ExecutorRunner implements Runnable {
    public final ExecutorTask task;

    public ExecutorRunner(ExecutorTask executorTask) {
        this.task = executorTask;
    }

    @Override
    public final void run() {
        this.task.executor.execute(this.task.command);
    }
}
