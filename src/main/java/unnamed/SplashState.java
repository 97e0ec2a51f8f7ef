package unnamed;

/**
 * State of the launcher's splash: shown while the start work runs, ready once it is done.
 */
public enum SplashState {
    SHOWN,
    READY
}
