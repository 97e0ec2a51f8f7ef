package unnamed;

import android.util.LruCache;

/**
 * The sector images of the map's offset mode, by "x_y" key, kept up to a size in kilobytes. An image
 * dropped from the cache makes its sector loadable again.
 */
public final class TileCache extends LruCache<String, byte[]> {
    public final MapSectorView view;

    public TileCache(MapScreen.MapDataSource.Option settings, MapSectorView view, int maxKilobytes) {
        super(Math.max(1, maxKilobytes));
        this.view = view;
    }

    @Override
    protected int sizeOf(String key, byte[] value) {
        return value.length / 1024 + 1;
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, byte[] oldValue, byte[] newValue) {
        view.loadedKeys.remove(key);
    }

    /** Drops images until the cache holds at most maxKilobytes; -1 empties it. */
    public void trim(int maxKilobytes) {
        trimToSize(maxKilobytes);
    }
}
