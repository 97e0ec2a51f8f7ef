/*
 * Binder callback for an app update service; each of its two callbacks releases the stored
 * listener from the request's connection, then logs the callback's name, and never reads the
 * Bundle it receives.
 */
package unnamed;

import android.os.Bundle;

public class AppUpdateCallback extends BinderStub {

    public final UpdateRequest task;
    public final PlayLogger callback;
    public final TaskCompletion listener;

    public AppUpdateCallback(UpdateRequest task, PlayLogger callback, TaskCompletion listener) {
        this.task = task;
        // Attaching under this descriptor makes queryLocalInterface with the same descriptor
        // return this object in-process.
        this.attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.callback = callback;
        this.listener = listener;
    }

    @Override public void onRequestInfo(Bundle bundle) {
        this.task.connection.release(this.listener);
        this.callback.info("onRequestInfo", new Object[0]);
    }

    @Override public void onCompleteUpdate(Bundle bundle) {
        this.task.connection.release(this.listener);
        this.callback.info("onCompleteUpdate", new Object[0]);
    }

}
