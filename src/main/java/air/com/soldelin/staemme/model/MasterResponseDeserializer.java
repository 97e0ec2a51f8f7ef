/*
 * Turns the master login JSON into a MasterSession, and first writes the raw "worlds" JSON text
 * into the app's default shared preferences before building the session from the player_id, token,
 * name, locale and guest fields.
 */
package air.com.soldelin.staemme.model;

import air.com.soldelin.staemme.GameApp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@Keep
public final class MasterResponseDeserializer implements JsonDeserializer<AuthResponse.MasterSession> {

    @Override
    public AuthResponse.MasterSession deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject response = json.getAsJsonObject();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GameApp.Companion.getInstance());
        SharedPreferences.Editor editor = preferences.edit();
        // The worlds value is stored as its JSON text via toString(), not parsed; if the field is
        // absent, get returns null and this line throws before any session is built.
        editor.putString("worlds", response.get("worlds").toString());
        // commit writes synchronously, so the worlds text is saved by the time deserialize
        // returns.
        editor.commit();

        return new AuthResponse.MasterSession(
                Objects.requireNonNull(response.get("player_id").getAsString()),
                Objects.requireNonNull(response.get("token").getAsString()),
                Objects.requireNonNull(response.get("name").getAsString()),
                Objects.requireNonNull(response.get("locale").getAsString()),
                response.get("guest").getAsBoolean()
        );
    }
}
