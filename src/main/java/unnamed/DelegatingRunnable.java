/*
 * Lets a scheduled action run wherever a Runnable is expected, by calling its execute method.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final ScheduledAction target;

    public DelegatingRunnable(ScheduledAction runnable) {
        this.target = runnable;
    }

    @Override public final void run() {
        this.target.execute();
    }
}
