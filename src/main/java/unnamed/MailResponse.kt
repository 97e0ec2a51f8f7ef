package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/mail_delete: {"result": ..} on success, {"error": "text"} on failure. */
data class MailResponse(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
