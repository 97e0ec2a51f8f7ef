/*
 * Builds one Village from a JSON array by passing AssetPaths.valueAt for positions 0 through 5 to
 * the constructor, in the same column order that Result.VillageType reads.
 */
package air.com.soldelin.common.response.game.village.allvillages;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import unnamed.AssetPaths;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

@Keep
public final class VillageDeserializer
        implements JsonDeserializer<Village> {

    @Override
    public Village deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        jsonElement.getClass();
        // getAsJsonArray throws IllegalStateException when the element is not an array. The
        // getClass check above makes a null element fail with NullPointerException first.
        final JsonArray asJsonArray = jsonElement.getAsJsonArray();
        return new Village(
                AssetPaths.valueAt(asJsonArray, 0),
                AssetPaths.valueAt(asJsonArray, 1),
                AssetPaths.valueAt(asJsonArray, 2),
                AssetPaths.valueAt(asJsonArray, 3),
                AssetPaths.valueAt(asJsonArray, 4),
                AssetPaths.valueAt(asJsonArray, 5));
    }
}
