/*
 * Pools byte arrays whose sizes are rounded up to configured buckets, with allocation, size lookup
 * and freeing supplied to PoolBase through ByteArrayCodec. The bucket list is read once in the
 * constructor from the keys of params.sizeMap and is then fixed. getBucketSize maps a request to a
 * bucket size, allocate makes a new array of exactly the size it is given, and getSize reports an
 * array's length.
 */
package unnamed;

import android.util.SparseIntArray;

public class ByteArrayPool extends PoolBase<byte[]> implements ByteArrayCodec {

    /**
     * Bucket sizes in SparseIntArray key order, which is ascending, so the first match found in
     * getBucketSize is the smallest that fits; empty when no size map is configured.
     */
    public final int[] bucketSizes;

    public ByteArrayPool(Allocator allocator, PoolSettings params, PoolMemoryAdjuster memoryAdjuster) {
        super(allocator, params, memoryAdjuster);
        // Each getClass call here acts only as a null check: it throws NullPointerException on a
        // null argument.
        allocator.getClass();
        params.getClass();
        memoryAdjuster.getClass();

        SparseIntArray sizes = params.sizeMap;

        if (sizes != null) {
            this.bucketSizes = new int[sizes.size()];
            int size = sizes.size();

            for(int i = 0; i < size; ++i) {
                this.bucketSizes[i] = sizes.keyAt(i);
            }

        } else {
            this.bucketSizes = new int[0];
        }
        // These run after super, so they fail fast if PoolBase left cache or metrics null.
        cache.getClass();
        metrics.getClass();
    }

    @Override
    public final Object allocate(int size) {
        return new byte[size];
    }

    @Override
    public final void free(Object value) {
        // Nothing is released; the call only rejects a null value with NullPointerException.
        value.getClass();
    }

    // Smallest configured bucket that fits the request, or the request size itself.
    @Override
    public final int getBucketSize(int requestSize) {
        // Zero and negative sizes are rejected before any lookup.
        if (requestSize <= 0) {
            throw new PoolBase.InvalidSizeException(requestSize);
        } else {
            int[] bucketSizes = this.bucketSizes;
            int i = 0;

            int size;
            for(int length = bucketSizes.length; i < length; ++i) {
                size = bucketSizes[i];
                if (size >= requestSize) {
                    return size;
                }
            }

            // No bucket is large enough, so the request is used unrounded; with buckets {1024,
            // 4096}, a request of 2000 gives 4096 and 5000 gives 5000.
            return requestSize;
        }
    }

    @Override
    public final int getSize(Object value) {
        value.getClass();
        // The value must be a byte[]; any other type throws ClassCastException.
        return ((byte[]) value).length;
    }

    @Override
    public final int getUnbucketedSize(int requestSize) {
        return requestSize;
    }
}
