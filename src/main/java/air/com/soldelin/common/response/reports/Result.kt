/*
 * Gson model of a reply holding a nullable success flag under "result" and an optional error
 * message.
 */
package air.com.soldelin.common.response.reports

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Result(
  @SerializedName("result")
  val result: Result.Success?,
  @SerializedName("error")
  var error: String? = null
) {
  @Keep
  data class Success(
    @SerializedName("success")
    val success: Boolean
  )

}
