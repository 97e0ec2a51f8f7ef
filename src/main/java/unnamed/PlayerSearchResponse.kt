package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/search_players: {"result": ..} on success, {"error": "text"} on failure. */
data class PlayerSearchResponse(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
