/*
 * Data holder whose twenty nullable fields are each bound to a JSON key through @SerializedName.
 * Every field is final and set to null in its declaration, and the class has no constructor or
 * setter. So any other value can only come in by reflection, as Gson does when deserializing.
 * equals, hashCode and toString cover all twenty fields in the same order. Two instances with the
 * same values are therefore equal and hash alike, and both methods treat an absent field (null) as
 * an ordinary value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StableState {
    @SerializedName("level")
    private final String level = null;
    @SerializedName("build_time")
    private final Integer buildTime = null;
    @SerializedName("require")
    private final BuildingRequirements require = null;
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
    @SerializedName("name")
    private final String name = null;
    @SerializedName("iron")
    private final Integer iron = null;
    @SerializedName("wood")
    private final Integer wood = null;
    @SerializedName("big_image")
    private final String bigImage = null;
    /**
     * Read from the key id; toString also labels it id rather than itemId.
     */
    @SerializedName("id")
    private final String itemId = null;
    @SerializedName("level_next")
    private final Integer levelNext = null;
    @SerializedName("text")
    private final String text = null;
    @SerializedName("min_level")
    private final Integer minLevel = null;
    /**
     * A second BuildingRequirements, read from req, kept apart from require; equals and hashCode
     * compare the two separately.
     */
    @SerializedName("req")
    private final BuildingRequirements req = null;
    /**
     * Read from cheap_possible, kept apart from cheap, which has its own key and its own
     * comparison.
     */
    @SerializedName("cheap_possible")
    private final Boolean cheapPossible = null;
    @SerializedName("order")
    private final Integer order = null;

    /**
     * Field-by-field value equality; Intrinsics.areEqual treats two nulls as equal and a null
     * against a value as unequal, and the chain stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StableState) {
            StableState stableState = (StableState) obj;
            return Intrinsics.areEqual(this.level, stableState.level) && Intrinsics.areEqual(this.buildTime, stableState.buildTime) && Intrinsics.areEqual(this.require, stableState.require) && Intrinsics.areEqual(this.cheap, stableState.cheap) && Intrinsics.areEqual(this.error, stableState.error) && Intrinsics.areEqual(this.stone, stableState.stone) && Intrinsics.areEqual(this.pop, stableState.pop) && Intrinsics.areEqual(this.canBuild, stableState.canBuild) && Intrinsics.areEqual(this.maxLevel, stableState.maxLevel) && Intrinsics.areEqual(this.name, stableState.name) && Intrinsics.areEqual(this.iron, stableState.iron) && Intrinsics.areEqual(this.wood, stableState.wood) && Intrinsics.areEqual(this.bigImage, stableState.bigImage) && Intrinsics.areEqual(this.itemId, stableState.itemId) && Intrinsics.areEqual(this.levelNext, stableState.levelNext) && Intrinsics.areEqual(this.text, stableState.text) && Intrinsics.areEqual(this.minLevel, stableState.minLevel) && Intrinsics.areEqual(this.req, stableState.req) && Intrinsics.areEqual(this.cheapPossible, stableState.cheapPossible) && Intrinsics.areEqual(this.order, stableState.order);
        }
        return false;
    }

    /**
     * Uses the usual base-31 polynomial over the fields in declaration order, with null as 0, and
     * adds the last field without a final multiply. Example: if every field is null the result is
     * 0; if only order is 5 the result is 5; if only level is set with hash h, the result is h
     * times 31 to the 19th, wrapping on int overflow, which still keeps equal objects' hashes
     * equal.
     */
    @Override
    public final int hashCode() {
        String str = this.level;
        int hashCode = 0;
        int hashCode2 = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.buildTime;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        BuildingRequirements buildingRequirements = this.require;
        int hashCode4 = (hashCode3 + (buildingRequirements == null ? 0 : buildingRequirements.hashCode())) * 31;
        Boolean bool = this.cheap;
        int hashCode5 = (hashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str2 = this.error;
        int hashCode6 = (hashCode5 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num2 = this.stone;
        int hashCode7 = (hashCode6 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.pop;
        int hashCode8 = (hashCode7 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Boolean bool2 = this.canBuild;
        int hashCode9 = (hashCode8 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Integer num4 = this.maxLevel;
        int hashCode10 = (hashCode9 + (num4 == null ? 0 : num4.hashCode())) * 31;
        String str3 = this.name;
        int hashCode11 = (hashCode10 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Integer num5 = this.iron;
        int hashCode12 = (hashCode11 + (num5 == null ? 0 : num5.hashCode())) * 31;
        Integer num6 = this.wood;
        int hashCode13 = (hashCode12 + (num6 == null ? 0 : num6.hashCode())) * 31;
        String str4 = this.bigImage;
        int hashCode14 = (hashCode13 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.itemId;
        int hashCode15 = (hashCode14 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Integer num7 = this.levelNext;
        int hashCode16 = (hashCode15 + (num7 == null ? 0 : num7.hashCode())) * 31;
        String str6 = this.text;
        int hashCode17 = (hashCode16 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Integer num8 = this.minLevel;
        int hashCode18 = (hashCode17 + (num8 == null ? 0 : num8.hashCode())) * 31;
        BuildingRequirements requirementDetails = this.req;
        int hashCode19 = (hashCode18 + (requirementDetails == null ? 0 : requirementDetails.hashCode())) * 31;
        Boolean bool3 = this.cheapPossible;
        int hashCode20 = (hashCode19 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Integer num9 = this.order;
        if (num9 != null) {
            hashCode = num9.hashCode();
        }
        return hashCode20 + hashCode;
    }

    /**
     * Prints every field, including nulls, which StringBuilder writes as "null"; the label is
     * Stable and the field names follow the JSON keys only for id.
     */
    @Override
    public final String toString() {
        String str = this.level;
        Integer num = this.buildTime;
        BuildingRequirements buildingRequirements = this.require;
        Boolean bool = this.cheap;
        String str2 = this.error;
        Integer num2 = this.stone;
        Integer num3 = this.pop;
        Boolean bool2 = this.canBuild;
        Integer num4 = this.maxLevel;
        String str3 = this.name;
        Integer num5 = this.iron;
        Integer num6 = this.wood;
        String str4 = this.bigImage;
        String str5 = this.itemId;
        Integer num7 = this.levelNext;
        String str6 = this.text;
        Integer num8 = this.minLevel;
        BuildingRequirements requirementDetails = this.req;
        Boolean bool3 = this.cheapPossible;
        Integer num9 = this.order;
        StringBuilder sb2 = new StringBuilder("Stable(level=");
        sb2.append(str);
        sb2.append(", buildTime=");
        sb2.append(num);
        sb2.append(", require=");
        sb2.append(buildingRequirements);
        sb2.append(", cheap=");
        sb2.append(bool);
        sb2.append(", error=");
        sb2.append(str2).append(", stone=").append(num2).append(", pop=");
        sb2.append(num3);
        sb2.append(", canBuild=");
        sb2.append(bool2);
        sb2.append(", maxLevel=");
        sb2.append(num4).append(", name=").append(str3).append(", iron=");
        sb2.append(num5).append(", wood=").append(num6).append(", bigImage=");
        sb2.append(str4).append(", id=").append(str5).append(", levelNext=");
        sb2.append(num7).append(", text=").append(str6).append(", minLevel=");
        sb2.append(num8);
        sb2.append(", req=");
        sb2.append(requirementDetails);
        sb2.append(", cheapPossible=");
        sb2.append(bool3);
        sb2.append(", order=");
        sb2.append(num9);
        sb2.append(")");
        return sb2.toString();
    }
}
