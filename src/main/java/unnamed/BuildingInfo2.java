/*
 * Describes one building as parsed from JSON, with each field bound to a JSON key through its
 * SerializedName annotation. Every field starts null, so a key absent from the input stays null.
 * equals, hashCode and toString all read the same nineteen fields. equals and hashCode treat null
 * alike (null matches null and hashes to 0), which keeps equal objects hashing the same.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BuildingInfo2 {

    /**
     * Kept as a String, unlike the Integer fields levelNext, minLevel and maxLevel, so equals
     * compares it as text: "1" and "01" differ.
     */
    @SerializedName("level")
    private final String level = null;

    @SerializedName("build_time")
    private final Integer buildTime = null;

    /**
     * Bound to the key "require" and separate from the requirements field bound to "req"; both
     * must match for equals to hold.
     */
    @SerializedName("require")
    private final BuildingRequirements require = null;

    @SerializedName("cheap")
    private final Boolean cheap = null;

    /**
     * The resource and population amounts are boxed Integers, so a missing key leaves null rather
     * than 0.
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
    private final String name =  null;

    @SerializedName("iron")
    private final Integer iron =  null;

    @SerializedName("wood")
    private final Integer wood = null;

    @SerializedName("big_image")
    private final String bigImage = null;

    /**
     * Named identifier in Java but bound to the key "id", which is also the label toString prints
     * for it.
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
     * Bound to "req", and toString labels it req rather than requirements.
     */
    @SerializedName("req")
    private final BuildingRequirements requirements = null;

    @SerializedName("cheap_possible")
    private final Boolean cheapPossible = null;

    @SerializedName("order")
    private final Integer order = null;

    /**
     * Compares all nineteen fields in declaration order with Intrinsics.areEqual, which is
     * null-safe. Two instances with the same values, including the same missing fields, are equal.
     * The chain stops at the first mismatch.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Rejects null and other types. Because the class is final, any object passing this check
        // is exactly a BuildingInfo2.
        if (!(o instanceof BuildingInfo2)) {
            return false;
        }

        final BuildingInfo2 snob = (BuildingInfo2)o;
        return Intrinsics.areEqual(this.level, snob.level) && Intrinsics.areEqual(this.buildTime, snob.buildTime) && Intrinsics.areEqual(this.require, snob.require) && Intrinsics.areEqual(this.cheap, snob.cheap) && Intrinsics.areEqual(this.stone, snob.stone) && Intrinsics.areEqual(this.pop, snob.pop) && Intrinsics.areEqual(this.canBuild, snob.canBuild) && Intrinsics.areEqual(this.maxLevel, snob.maxLevel)
                && Intrinsics.areEqual(this.name, snob.name) && Intrinsics.areEqual(this.iron, snob.iron) && Intrinsics.areEqual(this.wood, snob.wood) && Intrinsics.areEqual(this.bigImage, snob.bigImage) && Intrinsics.areEqual(this.identifier, snob.identifier) && Intrinsics.areEqual(this.levelNext, snob.levelNext) && Intrinsics.areEqual(this.text, snob.text) && Intrinsics.areEqual(this.minLevel, snob.minLevel) && Intrinsics.areEqual(this.requirements, snob.requirements) && Intrinsics.areEqual(this.cheapPossible, snob.cheapPossible) && Intrinsics.areEqual(this.order, snob.order);
    }

    /**
     * Builds the usual 31-based polynomial over the same fields that equals compares, with each
     * null field contributing 0, so equal objects give equal hashes.
     */
    @Override
    public final int hashCode() {
        // Starts at 0 so that a null order contributes nothing; it is only overwritten further
        // down when order is set.
        int orderHash = 0;
        final String level = this.level;
        int levelHash;
        if (level == null) {
            levelHash = 0;
        }
        else {
            levelHash = level.hashCode();
        }
        final Integer buildTime = this.buildTime;
        int hashCode;
        if (buildTime == null) {
            hashCode = 0;
        }
        else {
            hashCode = buildTime.hashCode();
        }
        final BuildingRequirements require = this.require;
        int hashCode2;
        if (require == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = require.hashCode();
        }
        final Boolean cheap = this.cheap;
        int hashCode3;
        if (cheap == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = cheap.hashCode();
        }
        final Integer stone = this.stone;
        int hashCode4;
        if (stone == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = stone.hashCode();
        }
        final Integer pop = this.pop;
        int hashCode5;
        if (pop == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = pop.hashCode();
        }
        final Boolean canBuild = this.canBuild;
        int hashCode6;
        if (canBuild == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = canBuild.hashCode();
        }
        final Integer maxLevel = this.maxLevel;
        int hashCode7;
        if (maxLevel == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = maxLevel.hashCode();
        }
        final String name = this.name;
        int hashCode8;
        if (name == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = name.hashCode();
        }
        final Integer iron = this.iron;
        int hashCode9;
        if (iron == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = iron.hashCode();
        }
        final Integer wood = this.wood;
        int hashCode10;
        if (wood == null) {
            hashCode10 = 0;
        }
        else {
            hashCode10 = wood.hashCode();
        }
        final String bigImage = this.bigImage;
        int hashCode11;
        if (bigImage == null) {
            hashCode11 = 0;
        }
        else {
            hashCode11 = bigImage.hashCode();
        }
        final String identifier = this.identifier;
        int hashCode12;
        if (identifier == null) {
            hashCode12 = 0;
        }
        else {
            hashCode12 = identifier.hashCode();
        }
        final Integer levelNext = this.levelNext;
        int hashCode13;
        if (levelNext == null) {
            hashCode13 = 0;
        }
        else {
            hashCode13 = levelNext.hashCode();
        }
        final String text = this.text;
        int hashCode14;
        if (text == null) {
            hashCode14 = 0;
        }
        else {
            hashCode14 = text.hashCode();
        }
        final Integer minLevel = this.minLevel;
        int hashCode15;
        if (minLevel == null) {
            hashCode15 = 0;
        }
        else {
            hashCode15 = minLevel.hashCode();
        }
        final BuildingRequirements requirements = this.requirements;
        int hashCode16;
        if (requirements == null) {
            hashCode16 = 0;
        }
        else {
            hashCode16 = requirements.hashCode();
        }
        final Boolean cheapPossible = this.cheapPossible;
        int hashCode17;
        if (cheapPossible == null) {
            hashCode17 = 0;
        }
        else {
            hashCode17 = cheapPossible.hashCode();
        }
        final Integer order = this.order;
        if (order != null) {
            orderHash = order.hashCode();
        }
        // Folds left to right, multiplying by 31 before adding each next field, and int overflow
        // wraps silently. Example: with level "a" (hash 97) and every other field null, the result
        // is 97 times 31 to the 18th power, wrapped to 32 bits. An object with only order set to 5
        // hashes to 5.
        return (((((((((((((((((levelHash * 31 + hashCode) * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode10) * 31 + hashCode11) * 31 + hashCode12) * 31 + hashCode13) * 31 + hashCode14) * 31 + hashCode15) * 31 + hashCode16) * 31 + hashCode17) * 31 + orderHash;
    }

    /**
     * Copies each field into a local, then appends them as name=value pairs in declaration order;
     * a null field prints as null.
     */
    @Override
    public final String toString() {
        final String level = this.level;
        final Integer buildTime = this.buildTime;
        final BuildingRequirements require = this.require;
        final Boolean cheap = this.cheap;
        final Integer stone = this.stone;
        final Integer pop = this.pop;
        final Boolean canBuild = this.canBuild;
        final Integer maxLevel = this.maxLevel;
        final String name = this.name;
        final Integer iron = this.iron;
        final Integer wood = this.wood;
        final String bigImage = this.bigImage;
        final String identifier = this.identifier;
        final Integer levelNext = this.levelNext;
        final String text = this.text;
        final Integer minLevel = this.minLevel;
        final BuildingRequirements requirements = this.requirements;
        final Boolean cheapPossible = this.cheapPossible;
        final Integer order = this.order;
        // The leading label and the id and req labels differ from the Java class and field names,
        // so anything reading this output must expect these exact labels.
        final StringBuilder append = new StringBuilder("Snob(level=");
        append.append(level);
        append.append(", buildTime=");
        append.append(buildTime);
        append.append(", require=");
        append.append(require);
        append.append(", cheap=");
        append.append(cheap);
        append.append(", stone=");
        append.append(stone);
        append.append(", pop=");
        append.append(pop);
        append.append(", canBuild=");
        append.append(canBuild);
        append.append(", maxLevel=");
        append.append(maxLevel);
        append.append(", name=");
        append.append(name);
        append.append(", iron=");
        append.append(iron);
        append.append(", wood=");
        append.append(wood);
        append.append(", bigImage=");
        append.append(bigImage);
        append.append(", id=");
        append.append(identifier);
        append.append(", levelNext=");
        append.append(levelNext);
        append.append(", text=");
        append.append(text);
        append.append(", minLevel=");
        append.append(minLevel);
        append.append(", req=");
        append.append(requirements);
        append.append(", cheapPossible=");
        append.append(cheapPossible);
        append.append(", order=");
        append.append(order);
        append.append(")");
        return append.toString();
    }
}
