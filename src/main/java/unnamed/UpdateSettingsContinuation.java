/*
 * Resumption frame for the suspending updateSettings call on RemoteSettings. It keeps that call's
 * locals across suspension points, and when resumed it re-enters updateSettings with itself so the
 * method continues from the step held in label.
 */
package unnamed;

import com.google.firebase.sessions.settings.RemoteSettings;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings", f = "RemoteSettings.kt", l = {170, 76, 94}, m = "updateSettings")
public final class UpdateSettingsContinuation extends ContinuationImpl {
    public Mutex fetchSource;
    public Object result;
    public final RemoteSettings remoteSettings;
    public Object settings;
    public int label;

    public UpdateSettingsContinuation(RemoteSettings remoteSettings, ContinuationImpl continuation) {
        super(continuation);
        this.remoteSettings = remoteSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption rather than a fresh start, while the
        // low bits still name the step to return to.
        this.label |= Integer.MIN_VALUE;
        return this.remoteSettings.updateSettings(this);
    }
}
