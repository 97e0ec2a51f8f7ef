package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One market (game version) of the bundled list markets/markets_release.json: its code (also the
 * flag's and the locale's key), its name and its master server URL.
 */
public final class MarketInfo {
    @SerializedName("code")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("url")
    private final String url;

    public MarketInfo(String code, String name, String url) {
        this.code = code;
        this.name = name;
        this.url = url;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }
}
