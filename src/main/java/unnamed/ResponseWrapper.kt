package unnamed

import com.google.gson.annotations.SerializedName

/** A game server reply {"result": T} or {"error": "text"}; callers unwrap result. */
data class ResponseWrapper<T>(
    @SerializedName("result") val result: T?,
    @SerializedName("error") val error: String?,
)
