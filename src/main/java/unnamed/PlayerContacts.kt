package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/player_contacts: {"result": ..} on success, {"error": "text"} on failure. */
data class PlayerContacts(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
