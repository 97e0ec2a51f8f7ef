/*
 * Holds one entry parsed by Gson: each field is filled from the JSON key in its @SerializedName,
 * and a key missing from the JSON leaves its field null. The class has no getters; equals,
 * hashCode and toString each use all twenty fields, and equals and hashCode agree, treating null
 * as a value of its own.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StoneBuildingData {
    /**
     * Level arrives as text, while level_next, min_level and max_level are numbers.
     */
    @SerializedName("level")
    private final String level = null;
    @SerializedName("build_time")
    private final Integer buildTime = null;
    /**
     * require and req are two separate keys, both kept as raw lists; Gson fills List<Object> with
     * its default types, such as maps for objects and Double for numbers.
     */
    @SerializedName("require")
    private final List<Object> require = null;
    /**
     * Boxed Booleans here and for can_build and cheap_possible tell an absent key (null) apart
     * from false.
     */
    @SerializedName("cheap")
    private final Boolean cheap = null;
    @SerializedName("error")
    private final String error = null;
    /**
     * Integer rather than int, as for every numeric key here, so an absent key stays null instead
     * of 0.
     */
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
     * The id is a string, not a number.
     */
    @SerializedName("id")
    private final String id = null;
    @SerializedName("level_next")
    private final Integer levelNext = null;
    @SerializedName("text")
    private final String text = null;
    @SerializedName("min_level")
    private final Integer minLevel = null;
    @SerializedName("req")
    private final List<Object> req = null;
    @SerializedName("cheap_possible")
    private final Boolean cheapPossible = null;
    @SerializedName("order")
    private final Integer order = null;

    /**
     * Compares fields in declaration order and stops at the first difference; Intrinsics.areEqual
     * counts two nulls as equal and otherwise calls equals, so lists match by contents and
     * Integers by value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // instanceof also rejects null, and since the class is final no subclass can make the
            // check asymmetric.
            if (!(other instanceof StoneBuildingData)) {
                return false;
            }

            StoneBuildingData that = (StoneBuildingData) other;
            // Reordering these checks changes only how soon a mismatch returns, not the result.
            if (!Intrinsics.areEqual(this.level, that.level)) {
                return false;
            } else if (!Intrinsics.areEqual(this.buildTime, that.buildTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.require, that.require)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cheap, that.cheap)) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, that.error)) {
                return false;
            } else if (!Intrinsics.areEqual(this.stone, that.stone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pop, that.pop)) {
                return false;
            } else if (!Intrinsics.areEqual(this.canBuild, that.canBuild)) {
                return false;
            } else if (!Intrinsics.areEqual(this.maxLevel, that.maxLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iron, that.iron)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wood, that.wood)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bigImage, that.bigImage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.levelNext, that.levelNext)) {
                return false;
            } else if (!Intrinsics.areEqual(this.text, that.text)) {
                return false;
            } else if (!Intrinsics.areEqual(this.minLevel, that.minLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.req, that.req)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cheapPossible, that.cheapPossible)) {
                return false;
            } else if (!Intrinsics.areEqual(this.order, that.order)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Multiply-by-31 chain over the same fields as equals, with 0 for null; hash and result only
     * take turns as the running total, and int overflow wraps. All fields null gives 0; with only
     * cheapPossible = true (1231) and order = 3 it gives 1231 * 31 + 3 = 38164.
     */
    @Override
    public final int hashCode() {
        String stringValue = this.level;
        // Each total is multiplied by 31 before the next field is added, so the same value in
        // different fields hashes differently.
        int hash = (stringValue != null ? stringValue.hashCode() : 0) * 31;
        Integer integerValue = this.buildTime;
        int result = (hash + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
        List<Object> listValue = this.require;
        hash = (result + (listValue != null ? listValue.hashCode() : 0)) * 31;
        Boolean booleanValue = this.cheap;
        result = (hash + (booleanValue != null ? booleanValue.hashCode() : 0)) * 31;
        String errorValue = this.error;
        hash = (result + (errorValue != null ? errorValue.hashCode() : 0)) * 31;
        Integer stoneValue = this.stone;
        result = (hash + (stoneValue != null ? stoneValue.hashCode() : 0)) * 31;
        Integer popValue = this.pop;
        hash = (result + (popValue != null ? popValue.hashCode() : 0)) * 31;
        Boolean canBuildValue = this.canBuild;
        result = (hash + (canBuildValue != null ? canBuildValue.hashCode() : 0)) * 31;
        Integer maxLevelValue = this.maxLevel;
        hash = (result + (maxLevelValue != null ? maxLevelValue.hashCode() : 0)) * 31;
        String nameValue = this.name;
        result = (hash + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
        Integer ironValue = this.iron;
        hash = (result + (ironValue != null ? ironValue.hashCode() : 0)) * 31;
        Integer woodValue = this.wood;
        result = (hash + (woodValue != null ? woodValue.hashCode() : 0)) * 31;
        String bigImageValue = this.bigImage;
        hash = (result + (bigImageValue != null ? bigImageValue.hashCode() : 0)) * 31;
        stringValue = this.id;
        result = (hash + (stringValue != null ? stringValue.hashCode() : 0)) * 31;
        integerValue = this.levelNext;
        hash = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
        stringValue = this.text;
        result = (hash + (stringValue != null ? stringValue.hashCode() : 0)) * 31;
        integerValue = this.minLevel;
        hash = (result + (integerValue != null ? integerValue.hashCode() : 0)) * 31;
        listValue = this.req;
        result = (hash + (listValue != null ? listValue.hashCode() : 0)) * 31;
        booleanValue = this.cheapPossible;
        hash = (result + (booleanValue != null ? booleanValue.hashCode() : 0)) * 31;
        integerValue = this.order;
        // The last field is added without a further multiply.
        result = hash + (integerValue != null ? integerValue.hashCode() : 0);
        return result;
    }

    /**
     * Builds the text by string concatenation in declaration order, so null fields print as null.
     */
    @Override
    public final String toString() {
        return "Stone(level=" + this.level + ", buildTime=" + this.buildTime + ", require=" + this.require + ", cheap=" + this.cheap + ", error=" + this.error + ", stone=" + this.stone + ", pop=" + this.pop + ", canBuild=" + this.canBuild + ", maxLevel=" + this.maxLevel + ", name=" + this.name + ", iron=" + this.iron + ", wood=" + this.wood + ", bigImage=" + this.bigImage + "" + this.id + ", levelNext=" + this.levelNext + ", text=" + this.text + ", minLevel=" + this.minLevel + ", req=" + this.req + ", cheapPossible=" + this.cheapPossible + ", order=" + this.order + ")";
    }

}
