/*
 * Holds a TaskOwner behind the Runnable interface; the TaskSource passed to the constructor is not
 * kept.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final TaskOwner owner;

    public RunnableTask(TaskSource source, TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        throw null;
    }
}
