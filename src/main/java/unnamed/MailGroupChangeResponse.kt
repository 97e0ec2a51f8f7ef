package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/mail_group_add and m/g/mail_group_del: {"result": ..} on success, {"error": "text"} on failure. */
data class MailGroupChangeResponse(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
