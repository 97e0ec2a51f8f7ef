/*
 * Wraps an authentication response or an error message and has Gson build it through a custom
 * deserializer. An error field becomes Result(null, message), and otherwise the result field is
 * deserialized as AuthResponse.
 */
package air.com.soldelin.staemme.model

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@JsonAdapter(Result.AuthDeserializer::class)
@Keep
data class Result(
    val result: AuthResponse?,
    val error: String?,
) {
    @Keep
    class AuthDeserializer : JsonDeserializer<Result> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Result {
            val jsonObject = json.asJsonObject
            // A non-null error key wins, so result is ignored even if it is also present.
            if (jsonObject.has("error") && !jsonObject["error"].isJsonNull) {
                val errorElement = jsonObject["error"]
                // A plain error string is used as it is; otherwise the error is read as an object
                // and its message field is taken, so {"error":{"message":"x"}} gives x.
                val errorMessage = if (errorElement.isJsonPrimitive) {
                    errorElement.asJsonPrimitive.asString
                } else {
                    errorElement.asJsonObject["message"].asString
                }
                return Result(null, errorMessage)
            }
            val resultObject = jsonObject["result"]
            val authResponse = context.deserialize<AuthResponse>(resultObject, AuthResponse::class.java)
            return Result(authResponse, null)
        }
    }
}
