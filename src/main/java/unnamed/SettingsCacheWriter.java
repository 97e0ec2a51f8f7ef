/*
 * Fetches settings JSON on a worker and, when any arrive, parses them, writes them with their
 * expiry to a cache file, records the instance identifier in shared preferences and publishes the
 * parsed settings. The fetch blocks on the worker's Future, so this call waits for it and rethrows
 * its interruption or failure. A completed task is returned whether or not settings arrived.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.FileWriter;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCacheWriter implements AsyncCallable {
    public final SettingsController settingsController;
    public final SettingsDependencies dependencies;

    public SettingsCacheWriter(SettingsController settingsController, SettingsDependencies dependencies) {
        this.settingsController = settingsController;
        this.dependencies = dependencies;
    }

    @Override
    public final Event loadAndCacheSettings(Object directUnit) throws InterruptedException, ExecutionException, JSONException {
        // get() blocks the calling thread until SettingsFetchTask finishes.
        JSONObject settingsJson = (JSONObject) this.dependencies.worker.executor.submit(new SettingsFetchTask(this)).get();

        // A null result leaves the cache, preferences and current settings untouched.
        if (settingsJson != null) {
            AppSettings parsedSettings = this.settingsController.parser.parse(settingsJson);

            CacheFile cacheFile = this.settingsController.cacheFile;
            long expiresAt = parsedSettings.expiresAt;
            cacheFile.getClass();
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter writer = null;
            // Cache write failures are only logged and the settings are still published below; the
            // writer is closed in every case.
            try {
                // expires_at is added to the same JSON object, so the later log line shows it too.
                settingsJson.put("expires_at", expiresAt);
                writer = new FileWriter(cacheFile.file);
                writer.write(settingsJson.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                CloseUtils.closeOrLog(writer, "Failed to close settings writer.");
            }
            SettingsController.logSettings("Loaded settings: ", settingsJson);
            String instanceId = this.settingsController.request.instanceId;
            // Stores the request's instance identifier under existing_instance_identifier; apply
            // writes it asynchronously.
            SharedPreferences.Editor editor = this.settingsController.context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", instanceId);
            editor.apply();
            this.settingsController.currentSettings.set(parsedSettings);
            // Completes the pending settings task; trySetResult has no effect if that task was
            // already completed.
            this.settingsController.pendingSettings.get().trySetResult(parsedSettings);
        }
        return Tasks.forResult(null);
    }
}
