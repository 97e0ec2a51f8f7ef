package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/support_login: {"url": ..} or {"error": ..}. */
data class SupportTicketUrl(
    @SerializedName("url") val url: String?,
    @SerializedName("error") val error: String?,
)
