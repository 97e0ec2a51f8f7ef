/*
 * Gson wrapper that reads a DetailReport from the "result" key.
 */
package air.com.soldelin.common.response.reports

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportResult(
  @SerializedName("result")
  val result: DetailReport
)
