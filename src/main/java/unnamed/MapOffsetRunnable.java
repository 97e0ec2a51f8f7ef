package unnamed;

/**
 * Puts the map back on its last offset (x, y) after a configuration change, on the map's drawing thread.
 */
public class MapOffsetRunnable implements Runnable {
    public final MapScreen presenter;
    public final float x;
    public final float y;

    public MapOffsetRunnable(MapScreen presenter, float x, float y) {
        this.presenter = presenter;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        new CenterOnTask(presenter, x, y).run();
    }
}
