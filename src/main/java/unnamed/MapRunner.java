package unnamed;

/**
 * The map's host fragment: runs work on the map's drawing thread.
 */
public interface MapRunner {
    void runOnMap(Runnable runnable);
}
