/*
 * Cleanup hook whose cancel passes straight through to the local fetch task it holds.
 */
package unnamed;

public final class FetchCancelCallback extends Cleanup {
    public final LocalFetchTask task;

    public FetchCancelCallback(final LocalFetchTask task) {
        this.task = task;
    }

    @Override
    public final void cancel() {
        this.task.cancel();
    }
}
