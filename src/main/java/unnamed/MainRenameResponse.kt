package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/main_rename: the headquarters state after the change, as main_construction_info gives it. */
data class MainRenameResponse(
    @SerializedName("result") val result: ConstructionResult?,
    @SerializedName("error") val error: String?,
)
