package unnamed

import com.google.gson.annotations.SerializedName

/** Master m/m/join_world: result.cookies is the URL the join page loads (it carries the login). */
data class JoinWorldResponse(
    @SerializedName("result") val result: Data?,
    @SerializedName("error") val error: String?,
) {
    data class Data(
        @SerializedName("cookies") val cookies: String?,
    )
}
