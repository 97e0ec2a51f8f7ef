package unnamed;

/**
 * Receives values of type T; AuthCallbacks extends it for String values. Nothing calls a member of it, so it
 * declares none.
 */
public interface ValueListener<T> {
}
