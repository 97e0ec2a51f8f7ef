package unnamed;

/**
 * Callbacks of an AuthActivity screen; AuthCallbacks extends it. Nothing calls a member of it, so it declares none.
 */
public interface ScreenCallbacks {
}
