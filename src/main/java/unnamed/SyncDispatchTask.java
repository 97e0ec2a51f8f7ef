/*
 * Hands one event to the owner's handler while holding the owner's lock, so handling cannot
 * overlap other code that locks the same object.
 */
package unnamed;

public final class SyncDispatchTask implements Runnable {
    public final Event request;
    public final SyncOwner owner;

    public SyncDispatchTask(SyncOwner syncOwner, Event event) {
        this.owner = syncOwner;
        this.request = event;
    }

    @Override
    public final void run() {
        Object obj = owner.lock;
        synchronized (obj) {
            owner.handler.handle(request);
        }
    }
}
