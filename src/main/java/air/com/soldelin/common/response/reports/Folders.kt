package air.com.soldelin.common.response.reports

import androidx.annotation.Keep
import unnamed.Folder
import unnamed.JsonAdapter
import unnamed.JsonArray
import unnamed.JsonDeserializationContext
import unnamed.JsonDeserializer
import unnamed.JsonElement
import unnamed.JsonObject
import unnamed.SerializedName
import unnamed.getString
import java.lang.reflect.Type

@Keep
data class Folders(
  @SerializedName("result")
  @JsonAdapter(FolderDeserializer::class)
  val folders: List<Folder>?
) {

  // Folders arrive either as [[id, name], ...] or as {"id": "name", ...}
  class FolderDeserializer: JsonDeserializer<List<Folder>> {

    override fun deserialize(
      json: JsonElement,
      typeOfT: Type?,
      context: JsonDeserializationContext?
    ): List<Folder> {
      // Any shape other than an array or an object gives an empty list.
      val folders = mutableListOf<Folder>()
      if (json is JsonArray) {
        json.forEach {
          val jsonArray = it.asJsonArray
          // Each array entry must hold an integer id at index 0 and a name at index 1.
          val id = jsonArray.get(0).asInt
          val name = jsonArray.getString(1)
          folders.add(Folder(id, name))
        }
      } else if (json is JsonObject) {
        json.entrySet().forEach {
          // Keys that do not parse as integers become id 0, so several folders can share that id.
          val id = it.key.toIntOrNull() ?: 0
          val name = it.value.asString
          folders.add(Folder(id, name))
        }
      }
      return folders
    }
  }
}
