package unnamed

import com.google.gson.annotations.SerializedName

/** Replies of the map calls that have no shared type: farm and reserve. */
class MapResponses {
    /** m/g/map_farm: {"data":{"message":..}} or {"error":..}. */
    data class Farm(
        @SerializedName("data") val data: Message?,
        @SerializedName("error") val error: String?,
    )

    /** m/g/map_reserve: {"data":{"message":..,"action":"add"|..}} or {"error":..}. */
    data class Reservation(
        @SerializedName("data") val data: Message?,
        @SerializedName("error") val error: String?,
    )

    data class Message(
        @SerializedName("message") val message: String?,
        @SerializedName("action") val action: String?,
    )
}
