/*
 * Gson model for one entry in a recruitment queue, built by Result.QueueDeserializer from each
 * element of a queue's JSON array. oneWillFinished and willFinished have no @SerializedName, so
 * Gson matches them by field name, and being var they can also be set after parsing.
 */
package air.com.soldelin.common.response.recruitment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecruitmentQueueItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("unit_name")
    val unitName: String?,
    @SerializedName("unit_id")
    val unitId: String?, //unit id
    @SerializedName("units_left")
    val unitsLeft: Int,
    @SerializedName("count")
    val count: String?,
    @SerializedName("time_left")
    val timeLeft: Int,
    @SerializedName("one_left")
    val oneLeft: Float = 0f,
    @SerializedName("time")
    val time: Int,
    @SerializedName("date_complete_string")
    val dateCompleteString: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("building")
    val building: String?,
    @SerializedName("cancel_resource_refund_percentage")
    val cancelResourceRefundPercentage: Double,
    var oneWillFinished: Long? = null,
    var willFinished: Long? = null
)
