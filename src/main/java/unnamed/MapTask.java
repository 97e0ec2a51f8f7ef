package unnamed;

/**
 * Runs on the map's drawing thread. Kind 1: the map goes back to the player's current village.
 */
public final class MapTask implements Runnable {
    public final int kind;
    public final MapScreen screen;

    public MapTask(int kind, MapScreen screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        MapScreen.MapDataSource.World world = screen.getWorld();
        if (kind == 1 && world != null) {
            new CenterOnTask(screen, world.getCurrentVillage().getX(), world.getCurrentVillage().getY()).run();
        }
    }
}
