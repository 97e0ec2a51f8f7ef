/*
 * Tracks one collector slot of a SharedEventFlow; a pendingOffset of −1 marks the slot as free.
 * matches claims the slot at the flow's next index, and getProviders frees it and passes the old
 * offset to the flow.
 */
package unnamed;

public final class PendingBatch extends FlowSlot<SharedEventFlow<?>> {

    public long pendingOffset = -1;

    public SuspendedWaiter batch;

    @Override
    public final boolean matches(SlotOwner owner) {
        SharedEventFlow flow = (SharedEventFlow) owner;

        // A slot already holding an offset refuses a second claim.
        if (pendingOffset >= 0) return false;
        // Pulls minIndex down to nextIndex when it is higher; for example, nextIndex 5 and
        // minIndex 7 set minIndex to 5, and the offset becomes 5.
        if (flow.nextIndex < flow.minIndex) {
            flow.minIndex = flow.nextIndex;
        }
        pendingOffset = flow.nextIndex;
        return true;
    }

    @Override
    public final Resumable[] getProviders(SlotOwner owner) {
        SharedEventFlow flow = (SharedEventFlow) owner;

        // The offset is read before the reset, so freeSlotAt receives the index that was claimed.
        long offset = pendingOffset;
        pendingOffset = -1;
        batch = null;
        return flow.freeSlotAt(offset);
    }
}
