/*
 * Turns a JSON object of buildings into a ConstructionInfo, with one ConstructionOption per entry
 * in iteration order. Each entry's value is first cleaned of array-valued "req" and "require"
 * keys, and its object-valued "require" children are collected as BuildingRequirement items. The
 * value is then parsed by a fresh Gson and given the requirements gathered for that entry.
 */
package air.com.soldelin.common.response.main.construction_info;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.Map;

import unnamed.BuildingRequirement;
import unnamed.ConstructionInfo;
import unnamed.ConstructionOption;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.Primitives;
import kotlin.text.StringsKt;
import com.google.gson.reflect.TypeToken;

public final class BuildingsDeserializer
        implements JsonDeserializer {
    @Override
    public final Object deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
        // Reset for each requirement, so a child without "name" or "level" gets "" instead of the
        // previous child's value.
        String requirementName = "";
        String requirementLevel = "";
        // A new default Gson is used, so adapters registered on the Gson running this deserializer
        // do not apply when ConstructionOption is parsed.
        final Gson gson = new Gson();
        final ConstructionInfo constructionInfo = new ConstructionInfo(0);
        // Holds only the current entry's requirements and is emptied after they are attached.
        final LinkedList<BuildingRequirement> list = new LinkedList<BuildingRequirement>();
        final LinkedList<ConstructionOption> list2 = new LinkedList<ConstructionOption>();
        jsonElement.getClass();
        // The cast throws ClassCastException unless the input is a JsonObject. getAsJsonObject
        // below throws IllegalStateException for an entry value that is not an object.
        for (final Map.Entry<String, JsonElement> entry : ((JsonObject)jsonElement).entrySet()) {
            if (entry.getKey() != null) {
                if (entry.getValue() == null) {
                    continue;
                }
                else {
                    // array-shaped requirement entries are dropped before parsing
                    if (entry.getValue().getAsJsonObject().has("req")) {
                        final JsonElement req = entry.getValue().getAsJsonObject().get("req");
                        req.getClass();
                        if (req instanceof JsonArray) {
                            // remove edits the caller's JSON tree, so the input element no longer
                            // contains these keys after this call.
                            entry.getValue().getAsJsonObject().remove("req");
                        }
                    }
                    if (entry.getValue().getAsJsonObject().has("require")) {
                        final JsonElement require = entry.getValue().getAsJsonObject().get("require");
                        require.getClass();
                        if (require instanceof JsonArray) {
                            entry.getValue().getAsJsonObject().remove("require");
                        }
                    }
                    if (entry.getValue().getAsJsonObject().has("require")) {
                        final JsonElement require = entry.getValue().getAsJsonObject().get("require");
                        require.getClass();
                        if (require instanceof JsonObject) {
                            // Each child of "require" must be an object. Its "name" and "level"
                            // keys are matched ignoring case, and the level is read as a string.
                            // For example, {"r1":{"Name":"Farm","level":2}} gives one requirement
                            // with name "Farm" and level "2".
                            for (final Map.Entry<String, JsonElement> entry2 : require.getAsJsonObject().entrySet()) {
                                final String requirementKey = entry2.getKey();
                                requirementName = "";
                                requirementLevel = "";
                                for (final Map.Entry<String, JsonElement> entry3 : entry2.getValue().getAsJsonObject().entrySet()) {
                                    if (StringsKt.equals(entry3.getKey(), "name", true)) {
                                        final String name = entry3.getValue().getAsString();
                                        name.getClass();
                                        requirementName = name;
                                    }
                                    if (StringsKt.equals(entry3.getKey(), "level", true)) {
                                        final String level = entry3.getValue().getAsString();
                                        level.getClass();
                                        requirementLevel = level;
                                    }
                                }
                                final BuildingRequirement requirement = new BuildingRequirement();
                                requirement.name = requirementName;
                                requirement.level = requirementLevel;
                                list.add(requirement);
                            }
                        }
                    }
                    final JsonElement value = entry.getValue();
                    // value was checked non-null above, so Gson parses the entry through a
                    // JsonTreeReader over the cleaned tree.
                    final Object parsed = value == null ? null : gson.fromJson(new JsonTreeReader(value), TypeToken.get(ConstructionOption.class));
                    final ConstructionOption constructionOption = Primitives.wrap(ConstructionOption.class).cast(parsed);
                    // addAll copies the pending requirements before clear empties the shared list,
                    // which keeps them from carrying into the next entry's option.
                    constructionOption.requirements.addAll(list);
                    list.clear();
                    list2.add(constructionOption);
                }
            }
        }
        constructionInfo.buildings.addAll(list2);
        return constructionInfo;
    }
}
