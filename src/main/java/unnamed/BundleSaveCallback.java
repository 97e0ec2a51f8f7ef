/*
 * Saved-state provider: when asked for state, it repeats markStates on the host manager until that
 * returns false, then sends ON_STOP to the host's lifecycle registry and returns an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSaveCallback implements SessionManager.StateProvider {
    public final HostActivity owner;

    public BundleSaveCallback(HostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        int ignored = HostActivity.stateVersion;
        HostActivity owner;
        do {
            owner = this.owner;
        } while (HostActivity.markStates(owner.getHostManager()));
        owner.lifecycleRegistry.handleEvent(LifecyclePhase.Event.ON_STOP);
        return new Bundle();
    }
}
