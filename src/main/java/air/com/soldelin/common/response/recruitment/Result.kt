/*
 * Gson model for a recruitment result: a queue map from each JSON key to its parsed items, plus a
 * list of unit options. Both fields use custom deserializers because the JSON holds them as
 * objects keyed by name, not as arrays. Each deserializer passes every element back to the Gson
 * context, so RecruitmentQueueItem and Unit are built by their usual annotation mapping.
 */
package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

@Keep
data class Result(
    @SerializedName("queue")
    @JsonAdapter(QueueDeserializer::class)
    val queue: LinkedHashMap<String, MutableList<RecruitmentQueueItem>> = linkedMapOf(),
    @SerializedName("options")
    @JsonAdapter(OptionDeserializer::class)
    val options: List<Unit>? = null) {
    /**
     * Keys of the options object are dropped; only the values become Units, in the object's
     * iteration order.
     */
    class OptionDeserializer : JsonDeserializer<List<Unit>> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): List<Unit> {
            val mutableList = mutableListOf<Unit>()
            json?.asJsonObject?.entrySet()?.forEach {
                context?.deserialize<Unit>(it.value, Unit::class.java)?.let { result: Unit ->
                    mutableList.add(
                        result
                    )
                }
            }
            return mutableList
        }
    }

    class QueueDeserializer : JsonDeserializer<LinkedHashMap<String, MutableList<RecruitmentQueueItem>>> {
        /**
         * A non-object element, such as an array, yields an empty map.
         */
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): LinkedHashMap<String, MutableList<RecruitmentQueueItem>> {
            val resultItems = linkedMapOf<String, MutableList<RecruitmentQueueItem>>()
            if (json is JsonObject) {
                // Example: {"a":[x,y]} gives a → [x, y], and the LinkedHashMap keeps the JSON key
                // order.
                json.entrySet().forEach { entry ->
                    val mutableList = mutableListOf<RecruitmentQueueItem>()
                    // Each value must be a JSON array; items the context returns as null are
                    // skipped.
                    entry.value.asJsonArray.forEach {
                        context?.deserialize<RecruitmentQueueItem>(it, RecruitmentQueueItem::class.java)?.let { bundle: RecruitmentQueueItem ->
                            mutableList.add(
                                bundle
                            )
                        }
                    }
                    // Empty queues are left out of the map
                    if (mutableList.isNotEmpty()) {
                        resultItems[entry.key] = mutableList
                    }
                }
            }
            return resultItems
        }
    }
}
