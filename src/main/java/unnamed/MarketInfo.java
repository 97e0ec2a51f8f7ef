/*
 * Parses the bundled market list once with Gson into a static cache, which loadAll hands back on
 * every later call; entries map the JSON keys code, name and url onto final fields read through
 * getters. A failed read leaves the cache null, so that call returns null and the next one reads
 * the asset again.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

/**
 * One market (game version) of the bundled list markets/markets_release.json: its code (also the
 * flag's and the locale's key), its name and its master server URL.
 */
public final class MarketInfo {
    /**
     * Gson fills these final fields by reflection, so the constructor serves only code that builds
     * a market directly.
     */
    @SerializedName("code")
    private final String code;
    @SerializedName("name")
    private final String name;
    @SerializedName("url")
    private final String url;

    public static List markets;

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

    // Loads the market list from the bundled assets once and caches it.
    public static List<MarketInfo> loadAll(Context context) {
        if (markets != null) {
            return markets;
        } else if (markets == null) {
            Gson gson = new Gson();

            try {
                InputStream marketsStream = context.getAssets().open("markets/markets_release.json");
                int size = marketsStream.available();
                byte[] buffer = new byte[size];
                marketsStream.read(buffer);
                marketsStream.close();
                String json = new String(buffer, StandardCharsets.UTF_8);

                // For a Collection target type Gson builds an ArrayList, which is what lets the
                // result be cast to List.
                TypeToken token = TypeToken.get(TypeToken.getParameterized(Collection.class, MarketInfo.class).getType());
                markets = (List) gson.fromJson(new StringReader(json), token);

            } catch (IOException e) {
                // Only IOException is caught; malformed JSON throws Gson's JsonSyntaxException out
                // of loadAll.
                System.err.println("Parse markets.json exception");
                markets = null;
            }
        }
        return markets;
    }
}
