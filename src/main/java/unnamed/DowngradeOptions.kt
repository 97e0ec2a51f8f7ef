package unnamed

import air.com.soldelin.common.response.main.downgrades.DemolishBuildingsDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** m/g/main_downgrades: result is an object of option groups, read by DemolishBuildingsDeserializer. */
data class DowngradeOptions(
    @field:JsonAdapter(DemolishBuildingsDeserializer::class) @SerializedName("result") val result: Payload?,
    @SerializedName("error") val error: String?,
)
