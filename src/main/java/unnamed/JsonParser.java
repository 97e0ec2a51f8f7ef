/*
 * Turns a settings JSON object into a Settings value with the help of a time provider; malformed
 * JSON throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    com.google.firebase.crashlytics.internal.settings.Settings parse(com.google.firebase.crashlytics.internal.common.CurrentTimeProvider source, JSONObject json) throws JSONException;
}
