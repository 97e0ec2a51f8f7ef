package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Reply of m/g/map_village ([x, y]) inside ResponseWrapper: what the map's info line shows about the
 * village at the map's centre - the last attack on it, the morale against it and its relic.
 */
data class MapVillageInfo(
    @SerializedName("village") val village: Info?,
) {
    data class Info(
        @SerializedName("attack") val attack: Attack?,
        @SerializedName("morale") val morale: Int?,
        @SerializedName("relic") val relic: Relic?,
    ) {
        /** reportType: the report indicator (1..), haulType: the haul indicator, text: the attack's line. */
        data class Attack(
            @SerializedName("reportType") val reportType: Int,
            @SerializedName("haulType") val haulType: Int?,
            @SerializedName("text") val text: String?,
        )

        /** color: [r, g, b]; status: locked, cooldown, inactive or another text shown as is. */
        data class Relic(
            @SerializedName("name") val name: String?,
            @SerializedName("status") val status: String?,
            @SerializedName("color") val color: IntArray,
            @SerializedName("imageId") val imageId: String?,
            @SerializedName("cooldownUntil") val cooldownUntil: String?,
            @SerializedName("inactiveUntil") val inactiveUntil: String?,
        )
    }
}
