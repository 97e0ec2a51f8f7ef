package unnamed;

/**
 * Single-method source of a Controller, usable as a lambda target.
 */
public interface ControllerProvider {
    Controller getController();
}
