/*
 * Works out which map sectors around the camera's visible area still need loading. Each sector is
 * tracked by an "x_y" key in two concurrent sets. sectorsToLoad turns the visible rectangle into
 * sector ranges with a preload margin. It returns the origin of every sector not yet pending or
 * loaded, and marks each one as loaded. removeKeys clears those marks so the sectors can be
 * returned again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TileLoaderBase implements MapScreen.MapDataSource {
    public final GameCamera tileCache;
    public final MapScreen.MapDataSource.Option settings;
    public int pageOffset;
    public final Set<String> loadedKeys;
    public final Set<String> pendingKeys;
    public MapScreen.MapDataSource.World listener;

    public TileLoaderBase(MapScreen.MapDataSource.World listener, GameCamera tileCache, MapScreen.MapDataSource.Option settings) {
        // getClass throws NullPointerException for a null tileCache or settings; listener is not
        // checked.
        tileCache.getClass();
        settings.getClass();
        this.listener = listener;
        this.tileCache = tileCache;
        this.settings = settings;
        // Both sets are backed by ConcurrentHashMap, so single adds, removes and lookups can come
        // from different threads.
        loadedKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        pendingKeys = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    }

    @Override
    public Object sectorsToLoad(kotlin.coroutines.Continuation<? super ArrayList<MapScreen.MapDataSource.PointInt>> continuation) {
        com.badlogic.gdx.math.Rectangle rectangle = ReaderUtils.getVisibleArea(((MapController) tileCache).getCamera());
        // Example: x 640, tile width 64 and 4 tiles per sector give 640/64/4 = 2.5, truncated to
        // 2; a margin of 1 gives 1. Results below 0 are clamped to 0.
        int max = Math.max(0, ((int) ((rectangle.x / settings.getTileSize().getWidth()) / settings.getTilesInSector())) - settings.getPreLoadSectorsK());
        int max2 = Math.max(0, ((int) ((rectangle.y / settings.getTileSize().getHeight()) / settings.getTilesInSector())) - settings.getPreLoadSectorsK());

        // Both axes are capped by listener.getSize() / tileSize, rounded up. For example, 1000 / 64
        // gives 16.
        int ceil = (int) (float) Math.ceil(listener.getSize() / (float) settings.getTilesInSector());

        // The upper bound comes from the far edge plus the margin, capped at ceil(size /
        // tilesInSector). For example, size 100 and 8 tiles per sector cap it at 13. getSize
        // serves as the extent on both axes.
        int min = Math.min(ceil, ((int) (((rectangle.x + rectangle.width) / settings.getTileSize().getWidth()) / settings.getTilesInSector())) + settings.getPreLoadSectorsK());
        int min2 = Math.min(ceil, ((int) (((rectangle.y + rectangle.height) / settings.getTileSize().getHeight()) / settings.getTilesInSector())) + settings.getPreLoadSectorsK());
        ArrayList arrayList = new ArrayList();
        // Both ranges are inclusive; if a lower bound passes its upper bound, that axis adds
        // nothing and the list can come back empty.
        if (max <= min) {
            while (true) {
                if (max2 <= min2) {
                    int i2 = max2;
                    while (true) {
                        // Keys use tile coordinates, not sector indices. For example, sector 3
                        // with 8 tiles per sector and pageOffset 0 gives 24.
                        int i3 = (max * settings.getTilesInSector()) + pageOffset;
                        int i4 = (i2 * settings.getTilesInSector()) + pageOffset;
                        // This method only reads pendingKeys; sectors in either set are left out.
                        if (!pendingKeys.contains(((Object) i3) + "_" + ((Object) i4))) {
                            if (!loadedKeys.contains(((Object) i3) + "_" + ((Object) i4))) {
                                // The key is marked loaded as soon as it is returned, so the next
                                // call does not return it again unless removeKeys clears it.
                                loadedKeys.add(((Object) i3) + "_" + ((Object) i4));
                                arrayList.add(new MapScreen.MapDataSource.PointInt(i3, i4));
                            }
                        }
                        if (i2 == min2) {
                            break;
                        }
                        i2++;
                    }
                }
                if (max == min) {
                    break;
                }
                max++;
            }
        }
        return arrayList;
    }

    public final void removeKeys(List<MapScreen.MapDataSource.PointInt> points) {
        points.getClass();
        for (MapScreen.MapDataSource.PointInt pointInt : points) {
            // Rebuilds the same "x_y" form from the point's coordinates, so points returned by
            // sectorsToLoad clear exactly their own keys; pendingKeys is left unchanged.
            loadedKeys.remove(pointInt.getX() +"_"+ pointInt.getY());
        }
    }
}
