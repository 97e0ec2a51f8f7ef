package unnamed;

/**
 * Exposes the SavedStateRegistry through getLoader, on top of the LifecycleOwner contract.
 */
public interface SessionProvider extends androidx.lifecycle.LifecycleOwner {

    androidx.savedstate.SavedStateRegistry getLoader();
}
