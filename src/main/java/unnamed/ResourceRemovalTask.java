/*
 * Removes one entry from a resource owner and then releases owner-held items. Under the owner's
 * lock it removes the entry. If other entries remain, it collects the owner's ready, deferred and
 * pending items; if none remain, it takes the owner's releaser. The releases run after the lock is
 * dropped, and the entry's onRemoved callback fires only when the entry was present. Each discard
 * method releases one item group without touching the entries.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;

public final class ResourceRemovalTask extends Cleanup {

    public final ResourceManager.ResourceOwner owner;

    public final Pair entry;

    public ResourceRemovalTask(ResourceManager.ResourceOwner rOwner, Pair rEntry) {
        owner = rOwner;
        entry = rEntry;
    }

    @Override
    public final void runRemoval() {
        ArrayList ready = null;
        ArrayList deferred = null;
        ArrayList pending = null;

        ResourceManager.ResourceOwner rOwner0 = owner;

        ReleaseUtils releaser = null;

        boolean removed;
        synchronized (rOwner0) {
            removed = owner.entries.remove(entry);
            if (removed) {
                boolean empty = owner.entries.isEmpty();
                ResourceManager.ResourceOwner rOwner1 = this.owner;
                if (!empty) {
                    ready = rOwner1.readyItems();
                    deferred = this.owner.deferredItems();
                    pending = this.owner.pendingItems();
                } else {
                    releaser = rOwner1.releaser;
                }
            }
        }

        // These calls run outside the synchronized block, so release work never happens while the
        // owner is locked.
        ReleaseUtils.releaseReady(ready);
        ReleaseUtils.releaseDeferred(deferred);
        ReleaseUtils.releasePending(pending);
        if (releaser != null) {
            releaser.release();
        }

        // A second run for the same entry finds nothing to remove and skips the callback.
        if (removed) {
            ((Callback2) entry.first).onRemoved();
        }
    }

    @Override
    public final void discardPending() {
        ReleaseUtils.releasePending(owner.pendingItems());
    }

    @Override
    public final void discardDeferred() {
        ReleaseUtils.releaseDeferred(owner.deferredItems());
    }

    @Override
    public final void discardReady() {
        ReleaseUtils.releaseReady(owner.readyItems());
    }
}
