package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps the payload found under the top-level "result" key.
 */
@Keep
data class RecruitmentResponse(
    @SerializedName("result")
    val result: Result,
    // A refused order answers {"error": text} without a result.
    @SerializedName("error")
    val error: String? = null
) {

}
