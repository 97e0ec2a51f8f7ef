package unnamed;

/**
 * The master server's base URL, as chosen with the market (pref key_master_api_url). Credentials are stored under
 * this URL too.
 *
 * Setting: the system property "stub.server.url" (e.g. http://127.0.0.1:18080), set by tests and the start command,
 * points every base URL at the stand-in servers: its origin replaces the scheme, host and port of the stored URL.
 */
public final class BaseUrlProvider {
    public static final String OVERRIDE_PROPERTY = "stub.server.url";
    public static final String KEY = "key_master_api_url";

    public final Preferences preferences;

    public BaseUrlProvider(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getBaseUrl() {
        return redirect(preferences.sharedPreferences.getString(KEY, null));
    }

    public void setBaseUrl(String url) {
        preferences.sharedPreferences.edit().putString(KEY, url).apply();
    }

    // The names other first-commit callers use for the same two members (EndpointProvider's too).
    public String baseUrl() {
        return getBaseUrl();
    }

    public String getEndpoint() {
        return getBaseUrl();
    }

    public void setEndpoint(String url) {
        setBaseUrl(url);
    }

    /** Returns url with its origin replaced by the stand-in's when the setting is on, else url unchanged. */
    public static String redirect(String url) {
        String override = System.getProperty(OVERRIDE_PROPERTY);
        if (override == null || override.isEmpty()) {
            return url;
        }
        if (override.endsWith("/")) {
            override = override.substring(0, override.length() - 1);
        }
        if (url == null || url.isEmpty()) {
            return override;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return override;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        return pathStart < 0 ? override : override + url.substring(pathStart);
    }
}
