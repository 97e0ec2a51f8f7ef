package unnamed;

/**
 * The base URL of the game world the player is in (world.url of the world session, or the joined world's URL).
 * Kept in memory and in pref key_game_server_url, so a restarted app still knows its world. The stand-in setting
 * of BaseUrlProvider applies here as well.
 */
public final class GameServerUrlProvider {
    public static final String KEY = "key_game_server_url";

    public final Preferences preferences;
    private volatile String baseUrl;

    public GameServerUrlProvider(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getBaseUrl() {
        String url = baseUrl;
        if (url == null) {
            url = preferences.sharedPreferences.getString(KEY, null);
        }
        return BaseUrlProvider.redirect(url);
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
        preferences.sharedPreferences.edit().putString(KEY, url).apply();
    }

    // The names other first-commit callers use for the same two members.
    public String getUrl() {
        return getBaseUrl();
    }

    public String url() {
        return getBaseUrl();
    }

    public void save(String url) {
        setBaseUrl(url);
    }

    public void setWorldUrl(String url) {
        setBaseUrl(url);
    }
}
