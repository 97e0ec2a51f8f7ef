package unnamed;

/**
 * Exposes a SessionManager through getLoader, on top of the LifecycleHolder contract.
 */
public interface SessionProvider extends LifecycleHolder {

    SessionManager getLoader();
}
