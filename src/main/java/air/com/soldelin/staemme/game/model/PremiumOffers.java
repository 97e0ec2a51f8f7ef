/*
 * Holds the premium offers read from a JSON response, keyed by JSON member name. Gson fills the
 * map from the "result" member through OfferDeserializer. The deserializer walks two nested
 * "offers" objects and turns each entry into an Offer, in the order the entries appear in the
 * JSON. equals, hashCode and toString all go by that map.
 */
package air.com.soldelin.staemme.game.model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumOffers {

    /**
     * Gson hands the whole "result" element to OfferDeserializer, so the map's shape comes from
     * that adapter and not from Gson's default map handling.
     */
    @SerializedName("result")
    @JsonAdapter(OfferDeserializer.class)
    private Map<String, Offer> offers;

    public final Map<String, Offer> getOffers() {
        return this.offers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PremiumOffers)) {
            return false;
        }
        PremiumOffers otherOffers = (PremiumOffers) other;
        // Intrinsics.areEqual treats two null maps as equal and otherwise uses Map.equals, so the
        // order of entries does not affect equality.
        if (!Intrinsics.areEqual(offers, otherOffers.offers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return offers.hashCode();
    }

    @Override
    public final String toString() {
        return "PremiumOffers(offers=" + offers + ")";
    }

    /** Reads the offers nested under "offers" -> "offers" into an ordered map. */
    public static final class OfferDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Throws if "offers" is absent or is not an object at either level, because get
            // returns null for a missing member and getAsJsonObject rejects non-objects.
            JsonElement dataJson = json.getAsJsonObject().get("offers").getAsJsonObject().get("offers");

            // LinkedHashMap keeps the JSON member order: members "b" then "a" iterate as b, a.
            Map<String, Offer> result = new LinkedHashMap<>();
            Set<Map.Entry<String, JsonElement>> entries = dataJson.getAsJsonObject().entrySet();
            ArrayList<Offer> previous = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (Map.Entry<String, JsonElement> entry : entries) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                previous.add((Offer) result.put(key, (Offer) context.deserialize(value, Offer.class)));
            }
            return result;
        }
    }
}
