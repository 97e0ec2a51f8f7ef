/*
 * Loads cached models from shared preferences and fetches new ones through ModelStore.fetch when
 * the cache cannot be reused. The resulting JSON is then passed to ModelStore.store and finish.
 * Nothing runs while ModelStore is in CrashReporter.skippedClasses.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

import org.json.JSONObject;

public final class ModelStoreFetchTask implements Runnable {
    @Override
    public final void run() {
        ModelStore modelStore = ModelStore.INSTANCE;
        Set<Object> skippedClasses = CrashReporter.skippedClasses;
        if (!skippedClasses.contains(ModelStore.class)) {
            try {
                SharedPreferences sharedPreferences = AppExecutors.getContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                String json = sharedPreferences.getString("models", null);
                // A missing or empty "models" string becomes an empty JSONObject, which forces a
                // fetch below.
                JSONObject jSONObject = (json == null || json.length() == 0) ? new JSONObject() : new JSONObject(json);
                long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                ModelFlags modelFlags = ModelFlags.INSTANCE;
                fetch: {
                    // The cache is reused only when the ModelRequest feature is on, the stored
                    // models are not empty and a nonzero request timestamp exists; otherwise a
                    // fetch is made.
                    if (ModelFlags.isEnabled(ModelFlags.Feature.ModelRequest) && jSONObject.length() != 0) {
                        modelStore.getClass();
                        if (!skippedClasses.contains(modelStore) && requestTimestamp != 0L) {
                            try {
                                // Stored models younger than three days are reused without a new request.
                                if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                    break fetch;
                                }
                            } catch (Throwable th) {
                                CrashReporter.report(th, modelStore);
                            }
                        }
                    }
                    jSONObject = modelStore.fetch();
                    if (jSONObject == null) {
                        // A null fetch ends the task before store and finish, and the old
                        // preferences stay as they were.
                        return;
                    }
                    // New models are saved together with the current time, so the next run can
                    // reuse them under the age check above.
                    sharedPreferences.edit().putString("models", jSONObject.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                }
                modelStore.store(jSONObject);
                modelStore.finish();
            } catch (Exception ignored) {
            } catch (Throwable th) {
                // Only throwables that are not Exceptions are reported here. Ordinary exceptions,
                // such as a JSONException from a malformed stored string, end the task with no
                // report.
                CrashReporter.report(th, ModelStore.class);
            }
        }
    }
}
