package unnamed;

import java.util.List;

/**
 * Runs on the map's drawing thread. Kind 1: the sectors could not be loaded, so they count as not
 * loaded again and the next fetch asks for them once more.
 */
public final class MapScreenTask implements Runnable {
    public final MapScreen screen;
    public final int kind;
    public final List<MapScreen.MapDataSource.PointInt> sectors;

    public MapScreenTask(MapScreen screen, int kind, List<MapScreen.MapDataSource.PointInt> sectors) {
        this.screen = screen;
        this.kind = kind;
        this.sectors = sectors;
    }

    @Override
    public void run() {
        TileLoaderBase view = screen.getWorldMapView();
        if (kind == 1 && view != null) {
            view.removeKeys(sectors);
        }
    }
}
