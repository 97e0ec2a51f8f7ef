/*
 * Forwards the host fragment's lifecycle to its SoundManager: release frees the manager, and pause
 * and resume act on every stream in its SoundPool.
 */
package unnamed;

import java.util.ArrayList;

public final class HostLifecycleListener implements LifecycleHooks {
    public final BaseFragment host;

    public HostLifecycleListener(BaseFragment host) {
        this.host = host;
    }

    @Override // unnamed.LifecycleHooks
    public final void release() {
        this.host.soundManager.release();
    }

    @Override // unnamed.LifecycleHooks
    public final void onResume() {
        SoundManager soundManager = this.host.soundManager;
        synchronized (soundManager.listeners) {
            for (int i = 0; i < soundManager.listeners.size(); i++) {
                ((SoundClient) soundManager.listeners.get(i)).getClass();
            }
        }
        // SoundPool.autoResume resumes the streams that autoPause paused, so this pairs with
        // onPause.
        soundManager.soundPool.autoResume();
    }

    @Override // unnamed.LifecycleHooks
    public final void onPause() {
        SoundManager soundManager = this.host.soundManager;
        synchronized (soundManager.listeners) {
            // The loop casts listeners to ArrayList, so the manager's list must be one or this
            // throws ClassCastException.
            for (SoundClient client : (ArrayList<SoundClient>) soundManager.listeners) {
                client.getClass();
            }
        }
        soundManager.soundPool.autoPause();
    }
}
