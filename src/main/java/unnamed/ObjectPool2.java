/*
 * Hands out reusable slots under the pool's lock. acquire() scans round-robin from nextIndex for a
 * slot whose allocate(this) succeeds, creating slots lazily and doubling the array once inUse
 * reaches its length. release() frees a slot and resumes the waiters it returns.
 */
package unnamed;

import java.util.Arrays;

public abstract class ObjectPool2<S extends ProviderFactory4<?>> {
    public abstract S createSlot();

    public abstract ProviderFactory4[] createSlotArray();

    public int inUse;
    public S[] slots;
    public int nextIndex;

    public final S acquire() {
        ProviderFactory4 slot;
        synchronized (this) {
            ProviderFactory4[] slotArray = slots;
            if (slotArray == null) {
                slotArray = createSlotArray();
                slots = (S[]) slotArray;
            } else if (inUse >= slotArray.length) {
                Object[] copyOf = Arrays.copyOf(slotArray, slotArray.length * 2);
                slots = (S[]) copyOf;
                slotArray = (ProviderFactory4[]) copyOf;
            }
            int i = nextIndex;
            while (true) {
                slot = slotArray[i];
                if (slot == null) {
                    slot = createSlot();
                    slotArray[i] = slot;
                }
                i++;
                if (i >= slotArray.length) {
                    i = 0;
                }
                if (slot.allocate(this)) {
                    break;
                }
            }
            nextIndex = i;
            inUse++;
        }
        return (S) slot;
    }

    public final void release(S slot) {
        SlotWaiter[] waiters;
        synchronized (this) {
            inUse--;
            if (inUse == 0) {
                // When nothing is in use, the next scan restarts from index 0.
                nextIndex = 0;
            }
            slot.getClass();
            waiters = slot.free(this);
        }
        // Waiters are resumed after the synchronized block ends, so their code runs without
        // holding the pool's lock.
        for (SlotWaiter waiter : waiters) {
            if (waiter != null) {
                waiter.resume(Unit2.INSTANCE);
            }
        }
    }
}
