package unnamed

import java.time.Duration

/**
 * Build and countdown times as "H:MM:SS".
 */
object DurationFormatter {
    @JvmStatic
    fun format(duration: Duration): String {
        val seconds = duration.seconds
        return String.format("%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
