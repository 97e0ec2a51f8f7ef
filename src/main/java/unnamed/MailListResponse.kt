package unnamed

import air.com.soldelin.common.response.mails.MailDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/** m/g/mail_get_mails: result holds the mail rows, read by MailDeserializer. */
data class MailListResponse(
    @field:JsonAdapter(MailDeserializer::class) @SerializedName("result") val result: List<MailInfo>?,
    @SerializedName("error") val error: String?,
)
