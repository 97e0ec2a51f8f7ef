/*
 * Gson model of the interstitial fetch answer: a nullable data block with an id, a title and one
 * layout each for tablet and phone, each layout holding its description, image reference, button
 * text and size.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** m/g/crm_fetch_interstitial: {"data":{"title":..,"layouts":{"tablet":{..},"phone":{..}}}}; no data = nothing to show. */
data class InterstitialResponse(
    @SerializedName("data") val data: Data?,
) {
    /**
     * Only data is declared nullable; Gson fills fields by reflection, so a key missing inside
     * data can still leave a non-null property null.
     */
    data class Data(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("layouts") val layouts: Layouts,
    )

    data class Layouts(
        @SerializedName("tablet") val tablet: Layout,
        @SerializedName("phone") val phone: Layout,
    )

    data class Layout(
        @SerializedName("description") val description: String,
        @SerializedName("imageRef") val imageRef: String,
        @SerializedName("buttonText") val buttonText: String,
        @SerializedName("width") val width: Int,
        @SerializedName("height") val height: Int,
    )
}
