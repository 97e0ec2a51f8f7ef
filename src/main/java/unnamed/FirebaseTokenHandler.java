package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

/**
 * Implements three unrelated callbacks; each overridden method serves only one of them.
 */
public final class FirebaseTokenHandler implements CrashReporter.StateListener, InsetsListener, TaskResultHandler {

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static void throwIllegalArgument(long j, String str) {
        // The message is str followed by the number, e.g. ("size: ", 5) gives "size: 5".
        throw new IllegalArgumentException(new StringBuilder(str).append(j).toString());
    }

    @Override
    public final void setCrashReportingEnabled(boolean z) {
        // Handlers are registered only when z is true and the feature flag is on. Passing false
        // never unregisters them.
        if (z && FeatureFlags.isEnabled()) {
            CrashReporter instance = CrashReporter.INSTANCE;
            CrashReporter.register(new CrashReportHandler(), CrashReporter.ReportType.CrashReport);
            CrashReporter.register(new ErrorReportHandler(), CrashReporter.ReportType.ErrorReport);
            CrashReporter.register(new AnrReportHandler(), CrashReporter.ReportType.AnrReport);
        }
    }

    @Override
    public final Object parseResponse(Event event) {
        BaseBundle bundle = (Bundle) event.getResult();
        if (bundle != null) {
            // Keys are checked in order: registration_id, then unregistered, then error. The first
            // present value is returned as the result.
            String registrationId = bundle.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = bundle.getString("error");
            // RST maps to INSTANCE_ID_RESET and other errors pass through as given. With no
            // recognized key, the bundle is logged and SERVICE_NOT_AVAILABLE raised. Every error
            // path returns null if raise returns.
            if (!"RST".equals(error)) {
                if (error != null) {
                    ServiceErrors.raise(error);
                    return null;
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                ServiceErrors.raise("SERVICE_NOT_AVAILABLE");
                return null;
            }
            ServiceErrors.raise("INSTANCE_ID_RESET");
            return null;
        }
        // A null result is treated as the service being unavailable.
        ServiceErrors.raise("SERVICE_NOT_AVAILABLE");
        return null;
    }

    @Override
    public final WindowInsetsData applyWindowInsets(View view, WindowInsetsData insets) {
        int top = insets.impl.getInsets(128).top;
        // Only the top padding is replaced; left, right and bottom keep their current values.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        // Returning CONSUMED keeps these insets from being passed on to child views.
        return WindowInsetsData.CONSUMED;
    }
}
