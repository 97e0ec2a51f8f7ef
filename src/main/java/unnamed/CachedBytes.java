/*
 * Holds bytes that a subclass computes on demand, keeping the last result only weakly so the
 * garbage collector may drop it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CachedBytes extends ByteArrayHolder {
    /**
     * Shared empty reference, so the first getBytes call finds null and computes.
     */
    public static final WeakReference EMPTY_REF = new WeakReference<>(null);
    public WeakReference cache = EMPTY_REF;

    public CachedBytes(byte[] bytes) {
        super(bytes);
    }

    // Recomputes the bytes only once the weakly held copy is gone.
    @Override
    public final byte[] getBytes() {
        byte[] result;
        synchronized (this) {
            result = (byte[]) this.cache.get();
            if (result == null) {
                result = computeBytes();
                this.cache = new WeakReference(result);
            }
        }
        return result;
    }

    public abstract byte[] computeBytes();

}
