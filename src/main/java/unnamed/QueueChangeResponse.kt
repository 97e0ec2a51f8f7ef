package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/main_change_queue: the headquarters state after the change, as main_construction_info gives it. */
data class QueueChangeResponse(
    @SerializedName("result") val result: ConstructionResult?,
    @SerializedName("error") val error: String?,
)
