/*
 * Chooses a JSON transform by the settings_version number and uses it to parse settings. Version 3
 * gets the V3 transform. Any other version is logged as an error and falls back to the default
 * transform.
 */
package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsSourceAdapter implements SettingsSource {

    public final Object settingsSource;

    public SettingsSourceAdapter(Object settingsSource) {
        this.settingsSource = settingsSource;
    }

    public AppSettings parseSettings(final JSONObject json) throws JSONException {
        // getInt throws JSONException when the key is missing or cannot be read as an int.
        final int settingsVersion = json.getInt("settings_version");

        final SettingsJsonTransform settingsJsonTransform;
        switch (settingsVersion) {
            case 3:
                settingsJsonTransform = new SettingsV3JsonTransform();
                break;
            default:
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                                + ". Using default settings values.", null);
                settingsJsonTransform = new DefaultSettingsJsonTransform();
                break;
        }
        // The held object must be a ColorResources here, or this cast throws ClassCastException.
        return settingsJsonTransform.parse((ColorResources) this.settingsSource, json);
    }

    @Override
    public Object loadSettings() {
        // Never returns normally: the held object is cast to String and thrown as the message of
        // an IllegalDataException.
        throw new IllegalDataException((String) settingsSource);
    }
}
