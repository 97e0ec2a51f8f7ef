package unnamed

import com.google.gson.annotations.SerializedName

/** Master m/m/localized_link: result.url is the localized page (help, forum...) for the identifier. */
data class LinkResponse(
    @SerializedName("result") val result: Data?,
    @SerializedName("error") val error: String?,
) {
    data class Data(
        @SerializedName("url") val url: String?,
    )
}
