/*
 * Gson model for a folder list under "result"; its field deserializer turns either wire shape into
 * ReportFolder items, in the order they arrive.
 */
package air.com.soldelin.common.response.reports

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.ReportFolder
import java.lang.reflect.Type

@Keep
data class Folders(
  @SerializedName("result")
  @field:JsonAdapter(FolderDeserializer::class)
  val folders: List<ReportFolder>?
) {

  // Folders arrive either as [[id, name], ...] or as {"id": "name", ...}
  class FolderDeserializer: JsonDeserializer<List<ReportFolder>> {

    override fun deserialize(
      json: JsonElement,
      typeOfT: Type?,
      context: JsonDeserializationContext?
    ): List<ReportFolder> {
      val folders = mutableListOf<ReportFolder>()
      if (json is JsonArray) {
        json.forEach {
          val jsonArray = it.asJsonArray
          // Each inner array needs an int id at index 0 and a string name at index 1, so
          // [[3,"Inbox"]] gives ReportFolder(3, "Inbox"); a shorter array or other types throws.
          val id = jsonArray.get(0).asInt
          val name = jsonArray.get(1).asString
          folders.add(ReportFolder(id, name))
        }
      } else if (json is JsonObject) {
        json.entrySet().forEach {
          // Object keys are always strings; a key that isn't an integer, such as "abc", gets id 0,
          // so several folders can end up sharing that id.
          val id = it.key.toIntOrNull() ?: 0
          val name = it.value.asString
          folders.add(ReportFolder(id, name))
        }
      }
      // Any other JSON shape, such as a bare string, gives an empty list, not an error.
      return folders
    }
  }
}
