/*
 * Step in a Firebase Messaging token chain. Given a new token string, it stores an encoded form in
 * shared preferences under a key built from the app and the sender. Then, for the default app
 * only, it broadcasts a NEW_TOKEN intent when the token differs from the cached one. It returns
 * the result of wd3.e on the token.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshCallback implements AsyncCallable {
    public final com.google.firebase.messaging.a.a_2 cachedToken;
    public final FirebaseMessaging messaging;
    public final String senderId;

    public TokenRefreshCallback(FirebaseMessaging messaging, String senderId, com.google.firebase.messaging.a.a_2 cachedToken) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.cachedToken = cachedToken;
    }

    @Override
    public final Event apply(Object obj) {
        FirebaseMessaging messaging = this.messaging;
        String senderId = this.senderId;
        com.google.firebase.messaging.a.a_2 cachedToken = this.cachedToken;
        String token = (String) obj;
        com.google.firebase.messaging.a store = FirebaseMessaging.c(messaging.c);
        ComponentRegistry app = messaging.a_4;
        app.ensureActive();
        // The default app gets an empty subtype, so its key reads |T|<senderId>|*; other apps
        // prefix their persistence key.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String appVersion = messaging.i.a();
        // Writing under the store's lock keeps concurrent updates of the same key from
        // interleaving; a null encoding stores nothing.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a.a_2.a(System.currentTimeMillis(), token, appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a_4.edit();
                editor.putString(subtype + "|T|" + senderId + "|*", encoded);
                editor.commit();
            }
        }
        // A missing cached token, or a different one, triggers the broadcast; an unchanged token
        // does not.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            ComponentRegistry currentApp = messaging.a_4;
            currentApp.ensureActive();
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    currentApp.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + currentApp.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(messaging.c).dispatch(intent);
            }
        }
        return wd3.e(token);
    }
}
