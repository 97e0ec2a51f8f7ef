// The listener ActivityLifecycleTracker2 reports activity resume (1) and pause (2) to.
package unnamed;

public interface AppStateListener {
    void onStateChanged(int state);
}
