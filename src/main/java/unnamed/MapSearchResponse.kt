package unnamed

import air.com.soldelin.common.response.map.search.MapSearchItemDeserializer
import air.com.soldelin.common.response.map.search.MapSearchResult
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** m/g/map_search: result is an object of arrays of rows, read by MapSearchItemDeserializer. */
data class MapSearchResponse(
    @field:JsonAdapter(MapSearchItemDeserializer::class) @SerializedName("result") val result: MapSearchResult?,
    @SerializedName("error") val error: String?,
)
