/*
 * Opens the shared preferences file named com.google.firebase.messaging in private mode (0), using
 * the application context when there is one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class MessagingPreferences {
    public static SharedPreferences getPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the context passed in when getApplicationContext returns null.
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }
}
