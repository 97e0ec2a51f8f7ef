/*
 * Turns a JSON object of demolish option groups into one Payload. Each top-level entry except the
 * one keyed "queue" must itself be an object. Every value inside it is parsed as an OptionGroup
 * and appended in iteration order to one list, which is then added to the payload's items, so all
 * group keys are dropped.
 */
package air.com.soldelin.common.response.main.downgrades;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import unnamed.OptionGroup;
import unnamed.Payload;
import com.google.gson.reflect.TypeToken;

public final class DemolishBuildingsDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A fresh Gson with default settings parses each group, so adapters registered on the Gson
        // that called this deserializer are not applied to OptionGroup.
        Gson gson = new Gson();
        List<OptionGroup> optionGroups = new LinkedList<>();
        Payload downgrades = new Payload();
        // The casts to JsonObject, here and for each non-queue value, throw ClassCastException
        // when the element is not an object.
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : ((JsonObject) json).entrySet()) {
            // every entry except the queue holds a group of demolish options
            if(!"queue".equals(stringJsonElementEntry.getKey())){
                for (Map.Entry<String, JsonElement> groupEntry : ((JsonObject) stringJsonElementEntry.getValue()).entrySet()) {
                    JsonElement jsonTree =  groupEntry.getValue();
                    TypeToken<OptionGroup> ref = TypeToken.get(OptionGroup.class);
                    // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked
                    // cast of the parsed value to OptionGroup.
                    optionGroups.add((OptionGroup) Primitives.wrap(OptionGroup.class).cast((jsonTree == null) ? null : gson.fromJson(new JsonTreeReader(jsonTree), ref)));
                }
            }
        }
        downgrades.items.addAll(optionGroups);
        return downgrades;
    }
}
