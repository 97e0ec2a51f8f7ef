/*
 * Turns a building's positional JSON array into VillageBuildingData. It reads four required
 * leading values, an optional boolean in position 4, and optional "time", "text" and "info"
 * strings from a trailing object.
 */
package air.com.soldelin.common.response.game.village.visual;

import java.lang.reflect.Type;

import unnamed.CollectionUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class VillageBuildingDeserializer
        implements JsonDeserializer {

    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type typeOfT, final JsonDeserializationContext context) {
        // All three arguments must be non-null, because getClass throws NullPointerException
        // otherwise.
        jsonElement.getClass();
        typeOfT.getClass();
        context.getClass();
        final JsonArray asJsonArray = jsonElement.getAsJsonArray();
        // get throws IndexOutOfBoundsException when the array has fewer than four elements.
        final int level = asJsonArray.get(0).getAsInt();
        final boolean enabled = asJsonArray.get(1).getAsBoolean();
        final int targetLevel = asJsonArray.get(2).getAsInt();
        final int status = asJsonArray.get(3).getAsInt();
        final int size = asJsonArray.size();
        boolean active;
        String time;
        String text;
        String info;
        if (size >= 5) {
            final JsonElement flagElement = asJsonArray.get(4);
            flagElement.getClass();
            // A non-primitive fifth element, such as an object or an array, leaves active false
            // instead of failing.
            if (flagElement instanceof JsonPrimitive) {
                active = asJsonArray.get(4).getAsBoolean();
            } else {
                active = false;
            }
            // The details object is looked for at the end, so with exactly five elements the fifth
            // serves both checks. For example, [2,true,3,0,{"time":"t"}] gives active false and
            // time "t", while text and info stay null.
            final JsonElement lastElement = CollectionUtils.last(asJsonArray);
            lastElement.getClass();
            if (lastElement instanceof JsonObject) {
                final JsonObject details = CollectionUtils.last(asJsonArray).getAsJsonObject();
                final JsonElement timeElement = details.get("time");
                time = timeElement != null ? timeElement.getAsString() : null;
                final JsonElement textElement = details.get("text");
                text = textElement != null ? textElement.getAsString() : null;
                final JsonElement infoElement = details.get("info");
                info = infoElement != null ? infoElement.getAsString() : null;
            } else {
                time = null;
                text = null;
                info = null;
            }
        }
        else {
            active = false;
            time = null;
            text = null;
            info = null;
        }
        // a level of -1 counts as 0 when the status is 1
        return new VillageBuildingData(status == 1 && level == -1 ? 0 : level, enabled, targetLevel, status, active, time, text, info);
    }
}
