/*
 * Reads the "BuildTimeReduction", "BuildInstantFree" and "BuildInstant" entries of a JSON object
 * through the calling context into their own types, and returns them together as a Features. Input
 * that is not an object yields null.
 */
package air.com.soldelin.common.response.main.construction_info;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class FeaturesDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context) {
        BuildInstant instant = null;
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            final JsonObject jsonObject = jsonElement.getAsJsonObject();
            BuildTimeReduction reduction;
            // Without a context, all three parts stay null. Going through the context lets the
            // calling Gson's registered adapters decode each part.
            if (context != null) {
                // A missing key gives a null element, which context deserialization turns into a
                // null part rather than an error.
                final JsonElement reductionElement = jsonObject.get("BuildTimeReduction");
                reduction = (BuildTimeReduction) context.deserialize(reductionElement, BuildTimeReduction.class);
            } else {
                reduction = null;
            }
            BuildInstantFree free;
            if (context != null) {
                final JsonElement freeElement = jsonObject.get("BuildInstantFree");
                free = (BuildInstantFree) context.deserialize(freeElement, BuildInstantFree.class);
            } else {
                free = null;
            }
            if (context != null) {
                final JsonElement instantElement = jsonObject.get("BuildInstant");
                instant = (BuildInstant) context.deserialize(instantElement, BuildInstant.class);
            }
            return new Features(reduction, free, instant);
        }
        return null;
    }
}
