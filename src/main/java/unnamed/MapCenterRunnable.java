package unnamed;

/**
 * Moves the map to typed coordinates (x, y) on the map's drawing thread, as CenterOnTask does.
 */
public final class MapCenterRunnable implements Runnable {
    public final MapScreen presenter;
    public final float x;
    public final float y;

    public MapCenterRunnable(MapScreen presenter, float x, float y) {
        this.presenter = presenter;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        new CenterOnTask(presenter, x, y).run();
    }
}
