package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/mail_fetch_mail: result is the mail as HTML. */
data class MailDetail(
    @SerializedName("result") val result: String?,
    @SerializedName("error") val error: String?,
)
