package unnamed;

/**
 * The overlay drawn over the village scene, released with the scene.
 */
public interface SceneOverlay {
    void dispose();
}
