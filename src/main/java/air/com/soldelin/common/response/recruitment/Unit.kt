/*
 * Gson model for one recruitable unit option, built by Result.OptionDeserializer from each value
 * of the options object.
 */
package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * In this package the name Unit resolves to this class rather than kotlin.Unit, which
 * OptionDeserializer's Unit::class.java relies on.
 */
@Keep
data class Unit(
    @SerializedName("id")
    val id: String,
    @SerializedName("build_time")
    val buildTime: Int,
    @SerializedName("wood")
    val wood: Int,
    @SerializedName("stone")
    val stone: Int,
    @SerializedName("iron")
    val iron: Int,
    /**Population*/
    @SerializedName("pop")
    val pop: Int,
    @SerializedName("available")
    val available: String = "0",
    @SerializedName("all_count")
    val allCount: String = "0",
    @SerializedName("max")
    val max: Int = 0,
    @SerializedName("error")
    val error: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("forecast")
    val forecast: Forecast? = null
)
