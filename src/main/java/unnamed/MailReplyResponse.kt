package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/mail_reply: {"result": ..} on success, {"error": "text"} on failure. */
data class MailReplyResponse(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
