package unnamed;

/**
 * Moves the map to typed coordinates (x, y) on the map's drawing thread, as CenterOnTask does.
 */
public final class MapCenterRunnable extends MapOffsetRunnable {
    public MapCenterRunnable(MapScreen presenter, float x, float y) {
        super(presenter, x, y);
    }
}
