package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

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

    /** The bundled market list; empty when the asset can't be read. */
    public static List<MarketInfo> loadAll(Context context) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("markets/markets_release.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<MarketInfo>>() {}.getType());
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
}
