package air.com.soldelin.staemme.model;

import air.com.soldelin.staemme.GameApp;

import androidx.annotation.Keep;

import com.google.gson.internal.bind.TreeTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CharMath;
import unnamed.JsonMapper;
import unnamed.JsonNode;
import unnamed.JsonNodeDeserializer;
import unnamed.JsonObjectNode;
import unnamed.JsonParseContext;
import unnamed.LinkedMemberMap;
import unnamed.Preferences;

@Keep
public final class WorldResponseDeserializer implements JsonNodeDeserializer<AuthResponse.WorldSession> {

    /**
     * Builds the menu and its order from the response, saves both through gameDataSource, then
     * returns the session.
     */
    @Override
    public AuthResponse.WorldSession deserialize(JsonNode json, Type typeOfT, JsonParseContext context) {
        JsonObjectNode object = json.getAsJsonObject();
        LinkedMemberMap<String, JsonNode> members = object.members;

        AuthResponse.WorldSession.ActiveEvent response = null;
        // "active_event" is optional; without it no event entry is added to the menu or the order.
        if (members.containsKey("active_event")) {
            response = (AuthResponse.WorldSession.ActiveEvent) ((TreeTypeAdapter.a) context)
                    .a(object.get("active_event"), AuthResponse.WorldSession.ActiveEvent.class);
        }

        // LinkedHashMap keeps the server's menu order in the saved JSON.
        final Map<String, AuthResponse.WorldSession.MenuItemResponse> menuItems = new LinkedHashMap<>();
        if (members.containsKey("menu")) {
            for (Map.Entry<String, JsonNode> entry : object.get("menu").getAsJsonObject().members.entrySet()) {
                // Every "menu" entry must carry both "title" and "image" as primitives.
                String name = entry.getValue().getAsJsonObject().get("title").getAsJsonPrimitive().getAsString();
                String image = entry.getValue().getAsJsonObject().get("image").getAsJsonPrimitive().getAsString();
                menuItems.put(entry.getKey(), new AuthResponse.WorldSession.MenuItemResponse(name, image));
            }
        }

        ArrayList<String> order;
        if (members.containsKey("menu_order")) {
            order = (ArrayList<String>) ((TreeTypeAdapter.a) context).a(object.get("menu_order"), ArrayList.class);
        } else {
            // With no "menu_order" the list is empty, so an event screen has nowhere to be
            // inserted.
            order = new ArrayList<>();
        }

        if (response != null) {
            String type = response.getScreen();
            String name = response.getName();
            String image = response.getImage();
            // Keyed by the event's screen, so it replaces any menu item with the same key.
            menuItems.put(type, new AuthResponse.WorldSession.MenuItemResponse(name, image));

            // The event screen goes right after "incomings".
            for (int i = 0, orderSize = order.size(); i < orderSize; i++) {
                // Only the first "incomings" gets the event after it; the break stops the loop
                // before the cached size goes stale. Without "incomings" the event is in the menu
                // items but not in the order.
                if (CharMath.areEqual(order.get(i), "incomings")) {
                    order.add(i + 1, response.getScreen());
                    break;
                }
            }
        }

        Preferences preferences = GameApp.Companion.getInstance().gameDataSource;
        JsonMapper gson = new JsonMapper();
        // Menu items are overwritten on every world login.
        preferences.save("key_menu_items", gson.toJson(menuItems));

        // The order is written only while none is saved, so a saved order wins and later event
        // screens never enter it.
        if (CharMath.areEqual(preferences.sharedPreferences.getString("key_menu_order", ""), "")) {
            Map<String, String> menuOrder = new LinkedHashMap<>();

            // Example: ["incomings", "map"] with event "x" gives
            // {"incomings":"0","x":"1","map":"2"}; positions are stored as strings.
            int position = 0;
            for (String s : order) {
                menuOrder.put(s, String.valueOf(position++));
            }

            preferences.save("key_menu_order", gson.toJson(menuOrder));
        }

        // "sid", "login_url", "locale", "world", "ban" and "sleep" are all expected in the
        // response.
        return new AuthResponse.WorldSession(
                object.get("sid").getAsString(),
                object.get("login_url").getAsString(),
                object.get("locale").getAsString(),
                (AuthResponse.WorldSession.World) ((TreeTypeAdapter.a) context)
                        .a(object.get("world"), AuthResponse.WorldSession.World.class),
                object.get("ban").getAsBoolean(),
                object.get("sleep").getAsBoolean()
        );
    }
}
