/*
 * Groups small helpers that share no state: a string hash combiner, a feature-manager callback
 * that copies the reported flag into FeatureToggle.enabled, a StoredItem array factory, and two
 * methods that always throw IllegalStateException with a built message.
 */
package unnamed;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class ThrowingHelpers implements FeatureManager.Callback, ArrayFactory {

    /**
     * Adds name's hash to the running hash, then multiplies: for "a" (hash 97), 0 and 31 the
     * result is 97 * 31 = 3007; a null name throws.
     */
    public static int hashCombine(String name, int currentHash, int multiplier) {
        return (name.hashCode() + currentHash) * multiplier;
    }

    @Override
    public void onCompleted(boolean enabled) {
        // Both branches skip the write while CrashShieldHandler reports FeatureToggle as crashing,
        // and hand any Throwable from the write to the handler instead of letting it escape.
        if (enabled) {
            FeatureToggle toggle = FeatureToggle.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(FeatureToggle.class)) {
                try {
                    FeatureToggle.enabled.set(true);
                } catch (Throwable error) {
                    CrashShieldHandler.handleThrowable(error, FeatureToggle.class);
                }
            }
        } else {
            FeatureToggle toggle2 = FeatureToggle.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(FeatureToggle.class)) {
                try {
                    FeatureToggle.enabled.set(false);
                } catch (Throwable error2) {
                    CrashShieldHandler.handleThrowable(error2, FeatureToggle.class);
                }
            }
        }
    }

    @Override
    public Object get(int size) {
        return new StoredItem[size];
    }

    public static void throwIllegalState(Object state, String message) {
        // The message is message followed by state's string form; a null state appends "null".
        throw new IllegalStateException(new StringBuilder(message).append(state).toString());
    }

    public static void throwIllegalStateWithArgs(String template, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw new IllegalStateException(new StringBuilder(template).append(arg1).append(arg2).append(arg3).append(arg4).toString());
    }
}
