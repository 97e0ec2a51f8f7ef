/*
 * handle gets a RolloutsSubscriberSource from the provider, registers it, and then writes a debug
 * log line if that tag is loggable. combineHash returns (i + i2) * i3, since Integer.hashCode(i)
 * is i; for example (1, 2, 31) gives 93.
 */
package unnamed;

import android.util.Log;

public final class RolloutsSubscriberRegistrar implements DeferredValue.Handler {
    public static int combineHash(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static void throwCannotCreateBindings(Object obj, int i, Object obj2) {
        throw new IllegalArgumentException("Cannot create TypeBindings for class " + obj + obj2 + i);
    }

    @Override
    public void handle(LazyProvider provider) {
        ((RolloutsSubscriberSource) provider.get()).register();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            String str = "Registering RemoteConfig Rollouts subscriber";
            Log.d("FirebaseCrashlytics", str, null);
        }
    }
}
