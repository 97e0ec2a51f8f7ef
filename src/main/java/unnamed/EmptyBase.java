/*
 * Adds nothing to SceneRenderer and inherits all its behaviour unchanged.
 */
package unnamed;

public class EmptyBase extends SceneRenderer {
}
