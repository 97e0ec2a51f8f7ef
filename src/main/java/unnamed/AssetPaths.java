package unnamed;

import com.google.gson.JsonArray;

/**
 * Reads the string at one index of a JSON row.
 */
public final class AssetPaths {
    private AssetPaths() {
    }

    public static String deserializeElement(JsonArray row, int index) {
        return row.get(index).getAsString();
    }

    public static String valueAt(JsonArray row, int index) {
        return deserializeElement(row, index);
    }
}
