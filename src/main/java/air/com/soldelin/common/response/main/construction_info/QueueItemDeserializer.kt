package air.com.soldelin.common.response.main.construction_info

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.util.LinkedList

import model.QueueItem

class QueueItemDeserializer : JsonDeserializer<List<QueueItem>> {

    // Drops the "features" key when it holds an empty array.
    private fun removeEmptyFeatures(jsonElement: JsonElement) {
        if (jsonElement is JsonObject) {
            val jsonObject = jsonElement

            if (jsonObject.has("features")) {
                val features = jsonObject.x("features")
                if (features != null && features.l()) {
                    val mFeatures = features.f()
                    if (mFeatures.size() == 0)
                        jsonObject.C("features")
                }
            }
        }
    }

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): List<QueueItem> {

        // A plain Gson carries none of the caller's registered adapters, so each element maps with
        // default rules.
        val gson = Gson()
        val queueItem = QueueItem()
        val list = LinkedList<QueueItem>()

        // Any input other than a JSON array fails here with a ClassCastException, so an object or
        // null never reaches the loop.
        val jsonArray = json as JsonArray
        for (jsonElement in jsonArray) {
            // Elements that are not objects pass through unchanged.
            removeEmptyFeatures(jsonElement)
            val item = gson.fromJson(jsonElement, QueueItem::class.java)
            list.add(item)
        }

        // The caller receives queueItem.items, not the local list.
        queueItem.items.addAll(list)
        return queueItem.items
    }
}
