/*
 * Groups several unrelated callbacks with two static string helpers. The feature callback starts
 * instrumentation when the feature is enabled. The task continuation pulls a token string out of a
 * response Bundle or turns the response into an IOException. The insets listener pads the view's
 * top by the system bar and cutout inset.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class FirebaseTokenHandler implements FeatureManager.Callback, OnApplyWindowInsetsListener, Continuation<Bundle, String> {

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static void throwIllegalArgument(long j, String str) {
        // The message is str followed by j; for example, ("size: ", 5) gives "size: 5".
        throw new IllegalArgumentException(new StringBuilder(str).append(j).toString());
    }

    @Override
    public final void onCompleted(boolean z) {
        if (z) {
            InstrumentManager.start();
        }
    }

    @Override
    public final String then(Task<Bundle> event) throws IOException {
        BaseBundle bundle = (Bundle) event.getResult();
        // A null result throws SERVICE_NOT_AVAILABLE.
        if (bundle != null) {
            // registration_id is checked first; if it is missing, an unregistered value is
            // returned as the result instead.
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
            // recognized key, the bundle is logged and SERVICE_NOT_AVAILABLE raised.
            if (!"RST".equals(error)) {
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("INSTANCE_ID_RESET");
        }
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The top inset is the larger of the system bar and cutout insets, since both types are
        // requested together.
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout()).top;
        // Only the top padding changes; left, right and bottom keep their current values.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
