package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wraps the payload found under the top-level "result" key.
 */
@Keep
data class RecruitmentResponse(
    @SerializedName("result")
    val result: Result
) {

}
