package unnamed;

import android.webkit.ValueCallback;

/** Result of a script the store page runs for the app; nothing reads it. */
public final class ScriptResultCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
    }
}
