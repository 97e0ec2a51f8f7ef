/*
 * Deserializes a JSON array of building-queue entries into a list, binding each element with a
 * plain Gson instance. Before binding, each element passes through removeEmptyFeatures, which
 * edits the parsed tree in place.
 */
package air.com.soldelin.common.response.main.construction_info

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.util.LinkedList

import unnamed.BuildingQueueEntry

class QueueItemDeserializer : JsonDeserializer<List<BuildingQueueEntry>> {

    // Drops the "features" key when it holds an empty array.
    private fun removeEmptyFeatures(jsonElement: JsonElement) {
        // Elements that are not objects, such as nulls or primitives, pass through unchanged.
        if (jsonElement is JsonObject) {
            val jsonObject = jsonElement

            if (jsonObject.has("features")) {
                val features = jsonObject.get("features")
                if (features != null && features.isJsonArray) {
                    val mFeatures = features.asJsonArray
                    // For example, {"features": []} becomes {} before binding, while a non-empty
                    // array is kept.
                    if (mFeatures.size() == 0)
                        jsonObject.remove("features")
                }
            }
        }
    }

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): List<BuildingQueueEntry> {

        // This plain Gson has none of the context's registered adapters, so entries bind by
        // default reflection.
        val gson = Gson()
        val list = LinkedList<BuildingQueueEntry>()

        // Any payload other than an array, such as an object or JSON null, makes this cast throw.
        val jsonArray = json as JsonArray
        for (jsonElement in jsonArray) {
            removeEmptyFeatures(jsonElement)
            val item = gson.fromJson(jsonElement, BuildingQueueEntry::class.java)
            list.add(item)
        }

        return list
    }
}
