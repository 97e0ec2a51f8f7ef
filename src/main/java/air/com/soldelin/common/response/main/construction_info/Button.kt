package air.com.soldelin.common.response.main.construction_info

import androidx.annotation.Keep
import unnamed.d33

/**
 * "class" is a reserved word in Kotlin, so this property takes another name.
 */
@Keep
data class Button(
    @d33("text")
    val text: String = "",
    @d33("class")
    val jsonMemberClass: String? = null
)
