package unnamed

import air.com.soldelin.common.response.recruitment.Result
import com.google.gson.annotations.SerializedName

/** m/g/train_reorder: the recruitment state after the reorder, as train_building gives it. */
data class TrainReorderResponse(
    @SerializedName("result") val result: Result?,
    @SerializedName("error") val error: String?,
)
