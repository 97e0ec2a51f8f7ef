/*
 * Keeps a count and a byte total of registered bitmaps, with count and size limits that must be
 * positive at construction. The releaseCallback casts its argument to a Bitmap and hands it to
 * release, which subtracts the bitmap's size and decrements the count under the instance lock.
 * Recycling happens in a finally block, so the bitmap is recycled even when a check in release
 * throws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.imageutils.BitmapUtil;

public final class BitmapCounter {
    public int bitmapCount;
    public long usedBytes;
    public final int maxCount;
    public final int maxSize;
    public final Releaser releaseCallback;

    public BitmapCounter(int maxCount, int maxSize) {
        Checks.checkArgument(maxCount > 0);
        Checks.checkArgument(maxSize > 0);
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        this.releaseCallback = new Releaser() {
            @Override
            public final void release(Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                try {
                    BitmapCounter.this.release(bitmap);
                } finally {
                    bitmap.recycle();
                }
            }
        };
    }

    public final synchronized void release(Bitmap bitmap) {
        int sizeInBytes = BitmapUtil.getSizeInBytes(bitmap);
        // Fails before anything changes when no bitmap is registered, so the count cannot go
        // negative.
        Checks.checkState("No bitmaps registered.", this.bitmapCount > 0);
        long size = (long) sizeInBytes;
        // Rejects a bitmap larger than the remaining total and leaves both counters untouched; for
        // example, releasing 4096 bytes when usedBytes is 1024 fails here.
        Checks.checkArgumentFormat(size <= this.usedBytes, "Bitmap size bigger than the total registered size: %d, %d", sizeInBytes,
                this.usedBytes);
        this.usedBytes -= size;
        this.bitmapCount--;
    }

    public final synchronized int getMaxSize() {
        return this.maxSize;
    }
}
