package unnamed;

import air.com.soldelin.staemme.GameApp;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block DeviceHeadersInterceptor runs once (under runBlocking) to get the installation id it sends as
 * x-ig-idfv: a random UUID made on first use and kept in the default shared preferences.
 */
public final class DeviceIdLoader implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public static final String KEY = "installation_id";

    public DeviceIdLoader(int arity, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super String> continuation) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
