/*
 * Runnable wrapper whose run executes the subclass's execute and passes any thrown Exception to an
 * optional error callback instead of letting it escape.
 */
package unnamed;

public abstract class SafeRunnable implements Runnable {
    public final ErrorCallback onError;

    public SafeRunnable() {
        super();
        this.onError = null;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            var errorCallback = onError;
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    public SafeRunnable(ErrorCallback errorCallback) {
        super();
        onError = errorCallback;
    }

    public abstract void execute();
}
