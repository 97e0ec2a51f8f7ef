/*
 * Runnable that, when run, passes its stored position to the item's position callback, and does
 * nothing if the item has no callback.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final int position;
    public final ItemOwner.Item callback;

    public CallbackRunnable2(final ItemOwner.Item callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        // The callback is read when the runnable runs, not when it is built, so a callback set or
        // cleared in between is the one used.
        final PositionNotifier.Callback positionCallback = callback.positionCallback;
        if (positionCallback != null) {
            positionCallback.onPosition(this.position);
        }
    }
}
