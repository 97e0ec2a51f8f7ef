/*
 * Forwards online-state changes to the owner's Handler as a message with what 1 and the Boolean
 * state as obj, so the change is handled on that handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class HandlerStateCallback implements StateMonitor.Listener {
    public final HandlerHost owner;

    public HandlerStateCallback(HandlerHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean isOnline) {
        Handler handler = this.owner.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(isOnline)));
    }
}
