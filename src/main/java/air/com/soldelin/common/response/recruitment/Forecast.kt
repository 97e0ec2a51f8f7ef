/*
 * Gson model for a forecast; backticks let the keyword `when` name the field.
 */
package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Forecast(
    @SerializedName("when")
    val `when`: Long? = null
)
