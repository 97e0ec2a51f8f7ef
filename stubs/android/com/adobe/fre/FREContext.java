// Stand-in for the Adobe AIR runtime's FlashRuntimeExtensions API, which no registry serves.
// The host (the AIR runtime, here a test or example) hands the context its activity and reads the
// status events the extension dispatches.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
    public interface StatusListener {
        void onStatus(String code, String level);
    }

    private Activity activity;
    private StatusListener statusListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        if (statusListener != null) {
            statusListener.onStatus(code, level);
        }
    }

    /** Host side: what the runtime does when it loads the extension into an activity. */
    public void attach(Activity activity, StatusListener statusListener) {
        this.activity = activity;
        this.statusListener = statusListener;
    }
}
