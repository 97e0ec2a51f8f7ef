package unnamed;

/**
 * Runs on the map's drawing thread: the map draws the given world from now on (its size, the
 * player's village, colours, marks and relics); StateApplier builds the map's scene and views the
 * first time. A move asked for before the world was known is made now.
 */
public final class UpdateWorldTask implements Runnable {
    public final MapScreen screen;
    public final MapScreen.MapDataSource.World world;

    public UpdateWorldTask(MapScreen screen, MapScreen.MapDataSource.World world) {
        this.screen = screen;
        this.world = world;
    }

    @Override
    public void run() {
        new StateApplier(screen, world).run();
    }
}
