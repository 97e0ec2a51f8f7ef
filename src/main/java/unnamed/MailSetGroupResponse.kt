package unnamed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** m/g/mail_set_group: {"result": ..} on success, {"error": "text"} on failure. */
data class MailSetGroupResponse(
    @SerializedName("result") val result: JsonElement?,
    @SerializedName("error") val error: String?,
)
