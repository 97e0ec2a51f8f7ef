/*
 * Carries a building's level, animation flag and queued levels, plus optional time, text and info
 * strings; only time and text can be reassigned after construction.
 */
package air.com.soldelin.common.response.game.village.visual

import androidx.annotation.Keep

/**
 * Represents visual data about any building in a village
 */
@Keep
data class VillageBuildingData(
    val currentLevel: Int = 0,
    val isAnimated: Boolean = false,
    val notUse: Int = 0,
    val queuedLevels: Int = 0,
    val isParseType: Boolean = false,
    var time: String? = null,
    var text: String? = null,
    val info: String? = null
) {
    /**
     * Prints every field in braces and quotes the nullable strings, so a missing time appears as
     * time='null'.
     */
    override fun toString(): String =
        "{currentLevel=$currentLevel, animated=$isAnimated, notUse=$notUse, queuedLevels=$queuedLevels, " +
            "parseType=$isParseType, time='$time', text='$text', info='$info'}"
}
