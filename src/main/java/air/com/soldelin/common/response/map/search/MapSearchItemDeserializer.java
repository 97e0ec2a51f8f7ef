/*
 * Turns a JSON object whose member values are arrays of rows into one MapSearchResult. Each row is
 * itself an array of up to six primitives, copied as strings into a new MapSearchItem in order.
 * Items from all members go into one list in member order, then row order, and that list becomes
 * the result's items. Member names are never read.
 */
package air.com.soldelin.common.response.map.search;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import air.com.soldelin.common.response.map.search.MapSearchItem;
import air.com.soldelin.common.response.map.search.MapSearchResult;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

public final class MapSearchItemDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        new Gson();
        LinkedList<MapSearchItem> resultHolder = new LinkedList<>();
        // Built with null and given its items only after both loops finish, so nothing is set on
        // it until every row has parsed.
        MapSearchResult resultChunk = new MapSearchResult(null);
        Iterator rowsIterator = ((JsonObject) json).entrySet().iterator();
        while (rowsIterator.hasNext()) {
            Object rows = ((Map.Entry) rowsIterator.next()).getValue();
            Iterator<JsonElement> rowIterator = ((JsonArray) rows).iterator();
            while (rowIterator.hasNext()) {
                // Example: the row ["a",1,true] sets first to "a", second to "1" and third to
                // "true", and leaves fourth to sixth as the new item had them.
                Iterator<JsonElement> fieldIterator = rowIterator.next().getAsJsonArray().iterator();
                MapSearchItem chunk = new MapSearchItem();
                // Each row is an array whose first six entries fill the item in order
                for (int field = 0; fieldIterator.hasNext(); field++) {
                    JsonElement value = fieldIterator.next();
                    // Entries past the sixth are still read by the iterator but match no branch,
                    // so they are skipped. A short row leaves its later fields untouched.
                    if (field == 0) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.first = s;
                    } else if (field == 1) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.second = s;
                    } else if (field == 2) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.third = s;
                    } else if (field == 3) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.fourth = s;
                    } else if (field == 4) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.fifth = s;
                    } else if (field == 5) {
                        String s = value.getAsJsonPrimitive().getAsString();
                        chunk.sixth = s;
                    }
                }
                resultHolder.add(chunk);
            }
        }
        // A new list is built from the collected items, keeping the order in which the loops read
        // them.
        resultChunk.items = new LinkedList<>(resultHolder);
        return resultChunk;
    }
}
