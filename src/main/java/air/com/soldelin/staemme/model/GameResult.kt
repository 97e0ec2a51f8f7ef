/*
 * Keep-annotated holder for either a world session or an error string.
 */
package air.com.soldelin.staemme.model

import androidx.annotation.Keep

@Keep
data class GameResult(
    val result: AuthResponse.WorldSession?,
    val error: String?,
)
