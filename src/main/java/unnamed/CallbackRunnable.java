package unnamed;

/**
 * A runnable that passes any exception thrown by {@link #execute()} (where the actual
 * work is placed) to the error callback, if one was given.
 */
public abstract class CallbackRunnable implements Runnable {
    /**
     * Receives exceptions thrown by {@link #execute()}
     */
    public final ErrorCallback callback;

    /**
     * Without a callback, exceptions from execute are swallowed.
     */
    public CallbackRunnable() {
        this.callback = null;
    }

    public CallbackRunnable(final ErrorCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only Exception is caught; Errors still propagate out of run.
        try {
            execute();
        } catch (final Exception e) {
            if (this.callback != null) {
                this.callback.onError(e);
            }
        }
    }

    /**
     * <p>
     * The work to run; exceptions are passed to the {@link ErrorCallback}.
     * </p>
     */
    public abstract void execute();
}
