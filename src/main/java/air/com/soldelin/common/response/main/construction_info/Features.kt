/*
 * Groups three optional build features from construction info JSON; any feature that is not set
 * stays null.
 */
package air.com.soldelin.common.response.main.construction_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Gson hands parsing to FeaturesDeserializer, so it does not apply the SerializedName keys below
 * itself.
 */
@JsonAdapter(FeaturesDeserializer::class)
@Keep
data class Features(
    @SerializedName("BuildTimeReduction")
    val buildTimeReduction: BuildTimeReduction? = null,
    @SerializedName("BuildInstantFree")
    val buildInstantFree: BuildInstantFree? = null,
    @SerializedName("BuildInstant")
    val buildInstant: BuildInstant? = null
)
