/*
 * When run, submits a new TimestampedTask with the same owner, timestamp and name to the owner's
 * scheduler executor. The task's work therefore runs on that executor, not on the thread that
 * calls run.
 */
package unnamed;

public final class ScheduledTask implements Runnable {

    public final TaskHandler owner;
    public final long timestamp;
    public final String name;

    public ScheduledTask(TaskHandler owner, long timestamp, String name) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.name = name;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.scheduler.executor.submit(new TimestampedTask(owner, this.timestamp, this.name));
    }
}
