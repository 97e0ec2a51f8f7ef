/*
 * Models an offer and its prices, which Gson reads from JSON and Android passes between components
 * as a Parcelable. In the JSON the prices arrive as an object keyed by price id, and
 * PriceDeserializer flattens that object into the list. Parceling writes the offer's fields, then
 * the price count, then each price inline. createFromParcel reads them back in exactly that order,
 * so the writer and reader must change together.
 */
package air.com.soldelin.staemme.game.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@Keep
data class Offer(
    val name: String,
    val expire: String,
    val extend: String?,
    val active: Boolean,
    val possible: String,
    val dependencies: String,
    @JsonAdapter(PriceDeserializer::class)
    val prices: List<Price>
): Parcelable {
    @Keep
    data class Price(
        val id: String,
        val cost: String,
        val duration: String
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(id)
            writeString(cost)
            writeString(duration)
        }

        companion object CREATOR : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Price(
                    id = readString()!!,
                    cost = readString()!!,
                    duration = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Price>(size)
        }
    }

    /**
     * For {"a":{"cost":"10","duration":"30"}} this yields one Price with id "a", cost "10" and
     * duration "30". Prices follow the object's entry order, and an entry missing cost or duration
     * throws.
     */
    class PriceDeserializer: JsonDeserializer<List<Price>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<Price> {
            val list = mutableListOf<Price>()
            json.asJsonObject.entrySet().forEach {
                val detailsObject = it.value.asJsonObject
                list.add(
                    Price(
                        id = it.key,
                        cost = detailsObject["cost"].asString,
                        duration = detailsObject["duration"].asString
                    )
                )
            }

            return list
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(expire)
        writeString(extend)
        // The active flag travels as 1 or 0 and is read back as true for any non-zero int.
        writeInt(if (active) 1 else 0)
        writeString(possible)
        writeString(dependencies)
        writeInt(prices.size)
        prices.forEach {
            // Each price is written inline rather than as a Parcelable, so the reader calls
            // Price.CREATOR directly for the same number of prices.
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Offer(
                name = readString()!!,
                expire = readString()!!,
                extend = readString(),
                active = readInt() != 0,
                possible = readString()!!,
                dependencies = readString()!!,
                prices = List(readInt()) {
                    Price.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Offer>(size)
    }
}
