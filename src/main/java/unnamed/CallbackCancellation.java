/*
 * Cancels a scheduled callback by asking the owner's handler to remove that ScheduledTask, so a
 * pending run of it is dropped.
 */
package unnamed;

public final class CallbackCancellation implements Cancellable {
    public final HandlerOwner owner;
    public final ScheduledTask callback;

    public CallbackCancellation(HandlerOwner fab, ScheduledTask runner) {
        owner = fab;
        callback = runner;
    }

    @Override
    public final void cancel() {
        owner.handler.removeCallbacks(callback);
    }
}
