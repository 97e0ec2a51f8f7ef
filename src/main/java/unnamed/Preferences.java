package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import air.com.soldelin.staemme.model.AuthResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

import kotlin.Pair;

/**
 * The app's wrapper over the default SharedPreferences (one instance, made by AppComponent and held by
 * GameApp.preferences). Besides the stored values it caches the decoded login token and the server time.
 */
public final class Preferences {
    public static final String MARKET_CODE_KEY = "key_market_code";
    public static final String MARKET_NAME_KEY = "key_market_name";

    public final SharedPreferences sharedPreferences;
    // Decoded key_login_token, filled on first use by JoinToWorldFragment
    public String loginToken;
    // Server clock offset read once from server_delta_time/server_timezone by GameNavFragment
    public ServerTime serverTime;
    // The master API URL last stored by a market selection
    public String baseUrl;

    public Preferences(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void save(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** The selected market as (code, name); either is null while none was chosen. */
    public Pair<String, String> getMarket() {
        return new Pair<>(sharedPreferences.getString(MARKET_CODE_KEY, null), sharedPreferences.getString(MARKET_NAME_KEY, null));
    }

    public void setMarket(String code, String name) {
        sharedPreferences.edit().putString(MARKET_CODE_KEY, code).putString(MARKET_NAME_KEY, name).apply();
    }

    /** The world's menu items (pref key_menu_items, stored at world login); empty when unset. */
    public LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse> loadMenuData() {
        LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse> items = new Gson().fromJson(
                sharedPreferences.getString("key_menu_items", "{}"),
                new TypeToken<LinkedHashMap<String, AuthResponse.WorldSession.MenuItemResponse>>() {}.getType());
        return items != null ? items : new LinkedHashMap<>();
    }

    /** Menu item key -> position (pref key_menu_order); empty when unset. */
    public LinkedHashMap<String, String> getMenuOrder() {
        LinkedHashMap<String, String> order = new Gson().fromJson(sharedPreferences.getString("key_menu_order", "{}"),
                new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        return order != null ? order : new LinkedHashMap<>();
    }
}
