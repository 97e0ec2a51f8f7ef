/*
 * Provides two callbacks. When analytics becomes available it registers a listener through the
 * bridge, tries once more if the first attempt returns null, and logs a warning if both fail. As a
 * transport factory it delegates to TransportRegistrar.b. Static helpers throw
 * IllegalStateException or IllegalArgumentException, and one returns Path's Class.
 */
package unnamed;

import android.util.Log;

import com.google.firebase.datatransport.TransportRegistrar;

import java.nio.file.Path;

public final class CrashlyticsAnalyticsListener implements DeferredComponent.Handler, TransportComponentFactory {
    @Override
    public void onAnalyticsAvailable(ComponentProvider provider) {
        // Level 3 is Log.DEBUG, so these messages appear only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.", null);
        }
        AnalyticsBridge bridge = (AnalyticsBridge) provider.get();
        // A registration gives its handle, or null when it failed.
        Object handle = bridge.registerListener();
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = bridge.registerListener();
        }
        // A second failure is only logged, and no exception is thrown.
        if (handle == null) {
            Log.w("FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public Object createTransport(ComponentLookup pContext) {
        return TransportRegistrar.b(pContext);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failArgument(String message, Object arg0, Object arg1, Object arg2) {
        // The three arguments are appended with no separators, and null appends as "null". For
        // example, ("bad ", 1, "x", null) gives "bad 1xnull".
        String text = new StringBuilder(message).append(arg0).append(arg1).append(arg2).toString();
        throw new IllegalArgumentException(text);
    }

    public static Class pathClass() {
        return Path.class;
    }
}
