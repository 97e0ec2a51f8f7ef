/*
 * Maps a JSON button's text and its "class" key, which is renamed because class is a Kotlin
 * keyword.
 */
package air.com.soldelin.common.response.main.construction_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Button(
    @SerializedName("text")
    val text: String = "",
    @SerializedName("class")
    val jsonMemberClass: String? = null
)
