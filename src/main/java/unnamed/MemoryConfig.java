/*
 * Derives a memory cache ceiling from the maximum heap at class load and holds a shared, volatile
 * BitmapCounter slot.
 */
package unnamed;

import com.facebook.imagepipeline.memory.BitmapCounter;

public final class MemoryConfig {
    public static volatile BitmapCounter instance;

    public static final int maxCacheSize;

    public static final int defaultSize;

    static {
        new MemoryConfig();
        long max = Runtime.getRuntime().maxMemory();
        int maxInt = (int) Math.min(max, Integer.MAX_VALUE);
        // Above 16 MiB the cache gets three quarters of the heap, otherwise half; dividing before
        // multiplying keeps the int from overflowing, so 256 MiB gives 201326592.
        if (max > 16_777_216L) {
            maxCacheSize = maxInt / 4 * 3;
        } else {
            maxCacheSize = maxInt / 2;
        }
        defaultSize = 384;
    }
}
