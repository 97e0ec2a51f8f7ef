/*
 * Gson model of one report's detail: subject, group data, forwarded date, HTML body and the ints
 * previous and next, with groupname the only field declared nullable.
 */
package air.com.soldelin.common.response.reports

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DetailReport(
  @SerializedName("subject")
  val subject: String,
  @SerializedName("group")
  val group: String,
  @SerializedName("groupname")
  val groupname: String?,
  @SerializedName("date_forwarded")
  val dateForwarded: String,
  @SerializedName("previous")
  val previous: Int,
  @SerializedName("next")
  val next: Int,
  @SerializedName("html")
  val html: String
)
