package air.com.soldelin.common.response.main.construction_info

import androidx.annotation.Keep
import unnamed.d33
import unnamed.UsingDeserializer

/**
 * Built by FeaturesDeserializer; any feature the response lacks stays null rather than taking an
 * empty default.
 */
@UsingDeserializer(FeaturesDeserializer::class)
@Keep
data class Features(
    @d33("BuildTimeReduction")
    val buildTimeReduction: BuildTimeReduction? = null,
    @d33("BuildInstantFree")
    val buildInstantFree: BuildInstantFree? = null,
    @d33("BuildInstant")
    val buildInstant: BuildInstant? = null
)
