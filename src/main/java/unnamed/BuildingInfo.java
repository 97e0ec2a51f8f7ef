/*
 * Gson model for one building entry of a JSON response, with 22 nullable fields, each named by
 * @SerializedName after its JSON key. The fields are declared final and null, so any other value
 * comes from Gson setting them by reflection during parsing. equals, hashCode and toString all
 * walk the same 22 fields in the same order, so two instances that are equal also hash alike.
 * Boxed Integer and Boolean types keep an absent JSON key (null) apart from 0 or false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BuildingInfo {
    @SerializedName("image")
    private final String image = null;
    @SerializedName("level")
    private final Integer level = null;
    @SerializedName("name")
    private final String name = null;
    @SerializedName("big_image")
    private final String bigImage = null;
    @SerializedName("met")
    private final Boolean met = null;
    @SerializedName("build_time")
    private final Integer buildTime = null;
    /**
     * Typed List<Object>, so Gson fills it with its default shapes: JSON objects become maps,
     * numbers become Double and strings stay String.
     */
    @SerializedName("require")
    private final List<Object> require = null;
    @SerializedName("cheap")
    private final Boolean cheap = null;
    @SerializedName("error")
    private final String error = null;
    @SerializedName("stone")
    private final Integer stone = null;
    @SerializedName("pop")
    private final Integer pop = null;
    @SerializedName("can_build")
    private final Boolean canBuild = null;
    @SerializedName("max_level")
    private final Integer maxLevel = null;
    @SerializedName("iron")
    private final Integer iron = null;
    @SerializedName("wood")
    private final Integer wood = null;
    /**
     * Filled from the JSON key "id"; toString prints it under that key too, not under the field
     * name.
     */
    @SerializedName("id")
    private final String identifier = null;
    @SerializedName("level_next")
    private final Integer levelNext = null;
    @SerializedName("text")
    private final String text = null;
    @SerializedName("min_level")
    private final Integer minLevel = null;
    /**
     * Filled from a different JSON key than require, though it has the same List<Object> type.
     */
    @SerializedName("req")
    private final List<Object> req = null;
    @SerializedName("cheap_possible")
    private final Boolean cheapPossible = null;
    @SerializedName("order")
    private final Integer order = null;

    /**
     * Two instances are equal only when every one of the 22 fields matches; Intrinsics.areEqual
     * treats two nulls as equal and a null and a value as different.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // The instanceof test also rejects null, so equals(null) returns false without reading any
        // field.
        if (!(object instanceof BuildingInfo)) {
            return false;
        }

        BuildingInfo other = (BuildingInfo) object;
        if (!Intrinsics.areEqual(image, other.image)) {
            return false;
        }

        if (!Intrinsics.areEqual(level, other.level)) {
            return false;
        }

        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(bigImage, other.bigImage)) {
            return false;
        }

        if (!Intrinsics.areEqual(met, other.met)) {
            return false;
        }

        if (!Intrinsics.areEqual(buildTime, other.buildTime)) {
            return false;
        }

        // List equality compares elements in order, so the same entries in another order make the
        // objects unequal.
        if (!Intrinsics.areEqual(require, other.require)) {
            return false;
        }

        if (!Intrinsics.areEqual(cheap, other.cheap)) {
            return false;
        }

        if (!Intrinsics.areEqual(error, other.error)) {
            return false;
        }

        if (!Intrinsics.areEqual(stone, other.stone)) {
            return false;
        }

        if (!Intrinsics.areEqual(pop, other.pop)) {
            return false;
        }

        if (!Intrinsics.areEqual(canBuild, other.canBuild)) {
            return false;
        }

        if (!Intrinsics.areEqual(maxLevel, other.maxLevel)) {
            return false;
        }

        if (!Intrinsics.areEqual(iron, other.iron)) {
            return false;
        }

        if (!Intrinsics.areEqual(wood, other.wood)) {
            return false;
        }

        if (!Intrinsics.areEqual(identifier, other.identifier)) {
            return false;
        }

        if (!Intrinsics.areEqual(levelNext, other.levelNext)) {
            return false;
        }

        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }

        if (!Intrinsics.areEqual(minLevel, other.minLevel)) {
            return false;
        }

        if (!Intrinsics.areEqual(req, other.req)) {
            return false;
        }

        if (!Intrinsics.areEqual(cheapPossible, other.cheapPossible)) {
            return false;
        }

        if (!Intrinsics.areEqual(order, other.order)) {
            return false;
        }

        return true;
    }

    /**
     * Multiplies the running total by 31 before adding each field's hash, and a null field adds 0.
     * Example: with only order = 5 and every other field null, all earlier steps stay 0 and the
     * result is 5. Overflow wraps silently in int arithmetic, which keeps the value deterministic.
     */
    @Override
    public final int hashCode() {
        int result = image == null ? 0 : image.hashCode();
        result *= 31;
        result += level == null ? 0 : level.hashCode();
        result *= 31;
        result += name == null ? 0 : name.hashCode();
        result *= 31;
        result += bigImage == null ? 0 : bigImage.hashCode();
        result *= 31;
        result += met == null ? 0 : met.hashCode();
        result *= 31;
        result += buildTime == null ? 0 : buildTime.hashCode();
        result *= 31;
        result += require == null ? 0 : require.hashCode();
        result *= 31;
        result += cheap == null ? 0 : cheap.hashCode();
        result *= 31;
        result += error == null ? 0 : error.hashCode();
        result *= 31;
        result += stone == null ? 0 : stone.hashCode();
        result *= 31;
        result += pop == null ? 0 : pop.hashCode();
        result *= 31;
        result += canBuild == null ? 0 : canBuild.hashCode();
        result *= 31;
        result += maxLevel == null ? 0 : maxLevel.hashCode();
        result *= 31;
        result += iron == null ? 0 : iron.hashCode();
        result *= 31;
        result += wood == null ? 0 : wood.hashCode();
        result *= 31;
        result += identifier == null ? 0 : identifier.hashCode();
        result *= 31;
        result += levelNext == null ? 0 : levelNext.hashCode();
        result *= 31;
        result += text == null ? 0 : text.hashCode();
        result *= 31;
        result += minLevel == null ? 0 : minLevel.hashCode();
        result *= 31;
        result += req == null ? 0 : req.hashCode();
        result *= 31;
        result += cheapPossible == null ? 0 : cheapPossible.hashCode();
        result *= 31;
        result += order == null ? 0 : order.hashCode();

        return result;
    }

    /**
     * Copies each field into a local and joins them as name=value pairs inside "Main(...)"; null
     * fields print as the text null. Output changes if fields are renamed in this method, not when
     * JSON keys change.
     */
    @Override
    public final String toString() {
        String lImage = image;

        Integer lLevel = level;

        String lName = name;

        String lBigImage = bigImage;

        Boolean lMet = met;

        Integer lBuildTime = buildTime;

        List<Object> lRequire = require;

        Boolean lCheap = cheap;

        String lError = error;

        Integer lStone = stone;

        Integer lPop = pop;

        Boolean lCanBuild = canBuild;

        Integer lMaxLevel = maxLevel;

        Integer lIron = iron;

        Integer lWood = wood;

        String lIdentifier = identifier;

        Integer lLevelNext = levelNext;

        String lText = text;

        Integer lMinLevel = minLevel;

        List<Object> lReq = req;

        Boolean lCheapPossible = cheapPossible;

        Integer lOrder = order;

        String result = "Main(" +
            "image=" + lImage +
            ", level=" + lLevel +
            ", name=" + lName +
            ", bigImage=" + lBigImage +
            ", met=" + lMet +
            ", buildTime=" + lBuildTime +
            ", require=" + lRequire +
            ", cheap=" + lCheap +
            ", error=" + lError +
            ", stone=" + lStone +
            ", pop=" + lPop +
            ", canBuild=" + lCanBuild +
            ", maxLevel=" + lMaxLevel +
            ", iron=" + lIron +
            ", wood=" + lWood +
            ", id=" + lIdentifier +
            ", levelNext=" + lLevelNext +
            ", text=" + lText +
            ", minLevel=" + lMinLevel +
            ", req=" + lReq +
            ", cheapPossible=" + lCheapPossible +
            ", order=" + lOrder +
            ")";

        return result;
    }
}
