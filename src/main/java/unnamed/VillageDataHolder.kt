/*
 * Gson model of a response holding a result of per-building rows and an error string. Each field
 * of Buildings reads one JSON key through VillageBuildingDeserializer, and a key missing from the
 * JSON leaves that field null. getBuildings gives callers an empty Buildings when result is
 * missing, so they can read fields without first checking result for null.
 */
package unnamed

import air.com.soldelin.common.response.game.village.visual.VillageBuildingData
import air.com.soldelin.common.response.game.village.visual.VillageBuildingDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * m/g/village_visual [sid, villageId]: {"result": {"main": [level, enabled, targetLevel, status, ..], ..}}, one
 * positional row per building of the village (VillageBuildingDeserializer); a building the village lacks is absent.
 */
data class VillageDataHolder(@SerializedName("result") val result: Buildings?, @SerializedName("error") val error: String?) {

    /**
     * A null result, for example in a reply that carries only error, yields a fresh Buildings
     * whose fields are all null rather than null itself.
     */
    fun getBuildings(): Buildings = result ?: Buildings()

    /**
     * The null initializers run when Gson creates the object through this no-argument constructor.
     * Gson then overwrites the read-only fields by reflection for each key present.
     */
    class Buildings {
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("main") val main: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("barracks") val barracks: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("stable") val stable: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("garage") val garage: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("snob") val snob: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("smith") val smith: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("place") val place: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("statue") val statue: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("market") val market: VillageBuildingData? = null
        // Here the Kotlin names differ from the JSON keys: lumber reads "wood", clay reads
        // "stone", and tower further down reads "watchtower".
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("wood") val lumber: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("stone") val clay: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("iron") val iron: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("farm") val farm: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("storage") val storage: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("hide") val hide: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("wall") val wall: VillageBuildingData? = null
        @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("watchtower") val tower: VillageBuildingData? = null
        // @JvmField exposes church and churchFront as public Java fields without getters. The
        // other fields are read from Java through getters such as getMain.
        @JvmField @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("church") val church: VillageBuildingData? = null
        @JvmField @JsonAdapter(VillageBuildingDeserializer::class) @SerializedName("church_f") val churchFront: VillageBuildingData? = null
    }
}
