package unnamed;

/**
 * What creates the village renderer (GameNavFragment's factory); the renderer only keeps it.
 */
public interface MapHost {
}
