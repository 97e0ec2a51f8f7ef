/*
 * Gson fills these nested data classes from the heartbeat answer, with the top-level object
 * holding the heartbeat and the server time. Any nullable object field stays null when its object
 * is missing from the answer.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/heartbeat: {"heartbeat":{"notificationCounts":{..},"premiumInfo":{..}},"serverTime":{"timestamp":ms,"timeZone":..}}. */
data class HeartbeatData(
    @SerializedName("heartbeat") val heartbeat: Heartbeat?,
    @SerializedName("serverTime") val serverTime: ServerTime? = null,
) {
    /**
     * timestamp is a Long because a millisecond count is far beyond the Int range.
     */
    data class ServerTime(@SerializedName("timestamp") val timestamp: Long, @SerializedName("timeZone") val timeZone: String?)

    data class Heartbeat(
        @SerializedName("notificationCounts") val notificationCounts: NotificationCounts?,
        @SerializedName("premiumInfo") val premiumInfo: PremiumInfo?,
    )

    data class PremiumInfo(
        @SerializedName("resourceReduction") val resourceReduction: Int,
        @SerializedName("timeReduction") val timeReduction: Int,
        @SerializedName("change") val change: Int,
        @SerializedName("bcr") val bcr: Int,
        @SerializedName("points") val points: String,
    )
}
