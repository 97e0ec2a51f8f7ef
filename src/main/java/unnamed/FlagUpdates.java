// Stands for a crash-reporting library callback interface that passes one on/off flag (Listener.enableFlag).
package unnamed;

public final class FlagUpdates {
    public interface Listener {
        void enableFlag(boolean z);
    }
}
