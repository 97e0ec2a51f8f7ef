/*
 * Holds one village's id, coordinates, name, points and type, all as strings, which Gson builds
 * through VillageDeserializer.
 */
package air.com.soldelin.common.response.game.village.allvillages

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter as UsingDeserializer

@UsingDeserializer(VillageDeserializer::class)
@Keep
data class Village(
  val id: String = "",
  val x: String = "0",
  val y: String = "0",
  val name: String = "",
  val points: String = "0",
  val type: String = ""
)
