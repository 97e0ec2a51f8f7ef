package unnamed;

/**
 * A resource the village scene loaded (texture, atlas, ...), released with the scene.
 */
public interface SceneResource {
    void dispose();
}
