/*
 * Turns the world login JSON into a WorldSession while saving the game menu to the app's
 * Preferences. It reads the optional active event, the menu entries keyed by screen and the menu
 * order; an active event adds its own menu entry and is slotted into the order after "incomings".
 * The menu items are saved on every call, but the menu order only when none is stored yet, so an
 * already saved order is kept on later logins. The session itself comes from sid, login_url,
 * locale, world, ban and sleep.
 */
package air.com.soldelin.staemme.model;

import air.com.soldelin.staemme.GameApp;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CharMath;
import unnamed.Preferences;

@Keep
public final class WorldResponseDeserializer implements JsonDeserializer<AuthResponse.WorldSession> {

    @Override
    public AuthResponse.WorldSession deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        JsonObject members = object;

        AuthResponse.WorldSession.ActiveEvent response = null;
        if (members.has("active_event")) {
            response = (AuthResponse.WorldSession.ActiveEvent) context
                    .deserialize(object.get("active_event"), AuthResponse.WorldSession.ActiveEvent.class);
        }

        // LinkedHashMap keeps the menu's JSON key order, so the saved items JSON follows the
        // server's order.
        final Map<String, AuthResponse.WorldSession.MenuItemResponse> menuItems = new LinkedHashMap<>();
        if (members.has("menu")) {
            for (Map.Entry<String, JsonElement> entry : object.get("menu").getAsJsonObject().entrySet()) {
                // Each menu entry must be an object with string title and image fields, or these
                // getters throw.
                String name = entry.getValue().getAsJsonObject().get("title").getAsJsonPrimitive().getAsString();
                String image = entry.getValue().getAsJsonObject().get("image").getAsJsonPrimitive().getAsString();
                menuItems.put(entry.getKey(), new AuthResponse.WorldSession.MenuItemResponse(name, image));
            }
        }

        ArrayList<String> order;
        if (members.has("menu_order")) {
            order = (ArrayList<String>) context.deserialize(object.get("menu_order"), ArrayList.class);
        } else {
            order = new ArrayList<>();
        }

        if (response != null) {
            String type = response.getScreen();
            String name = response.getName();
            String image = response.getImage();
            // The event entry is keyed by its screen, so it replaces any menu item already using
            // that key.
            menuItems.put(type, new AuthResponse.WorldSession.MenuItemResponse(name, image));

            // The event screen goes right after "incomings".
            for (int i = 0, orderSize = order.size(); i < orderSize; i++) {
                if (CharMath.areEqual(order.get(i), "incomings")) {
                    order.add(i + 1, response.getScreen());
                    break;
                }
            }
        }

        Preferences preferences = GameApp.Companion.getInstance().getPreferences();
        Gson gson = new Gson();
        preferences.save("key_menu_items", gson.toJson(menuItems));

        if (CharMath.areEqual(preferences.sharedPreferences.getString("key_menu_order", ""), "")) {
            Map<String, String> menuOrder = new LinkedHashMap<>();

            // Positions count from zero in list order, so the example above saves overview 0,
            // incomings 1, event_x 2, map 3; a repeated screen keeps its first slot but takes the
            // later position.
            int position = 0;
            for (String s : order) {
                menuOrder.put(s, String.valueOf(position++));
            }

            preferences.save("key_menu_order", gson.toJson(menuOrder));
        }

        return new AuthResponse.WorldSession(
                object.get("sid").getAsString(),
                object.get("login_url").getAsString(),
                object.get("locale").getAsString(),
                (AuthResponse.WorldSession.World) context
                        .deserialize(object.get("world"), AuthResponse.WorldSession.World.class),
                object.get("ban").getAsBoolean(),
                object.get("sleep").getAsBoolean()
        );
    }
}
