/*
 * Holds one market record read from JSON. Every field is keyed by a SerializedName and starts
 * null, so values arrive only through reflection-based deserialization such as Gson's, and any key
 * absent from the input stays null. equals, hashCode and toString all cover the same 22 fields in
 * declaration order, which keeps equal objects at equal hashes. Boxed types keep an absent value
 * distinct from 0 or false in equals.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Market {
    @SerializedName("image")
    private final String image = null;
    @SerializedName("level")
    private final String level = null;
    @SerializedName("name")
    private final String name = null;
    @SerializedName("big_image")
    private final String bigImage = null;
    /**
     * Boolean fields have three states: true, false, or null when the key is missing. equals
     * treats null and false as different.
     */
    @SerializedName("met")
    private final Boolean met = null;
    /**
     * For every Integer field, null and 0 both add 0 to hashCode, while equals still tells them
     * apart. Equal hashes for such unequal objects are allowed.
     */
    @SerializedName("build_time")
    private final Integer buildTime = null;
    /**
     * Compared and hashed through BuildingRequirements' own equals and hashCode, so this class's
     * equality goes only as deep as that type's.
     */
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
    @SerializedName("iron")
    private final Integer iron = null;
    @SerializedName("wood")
    private final Integer wood = null;
    /**
     * Bound to the JSON key "id", which is also the label toString prints for it.
     */
    @SerializedName("id")
    private final String marketId = null;
    @SerializedName("level_next")
    private final Integer levelNext = null;
    @SerializedName("text")
    private final String text = null;
    @SerializedName("min_level")
    private final Integer minLevel = null;
    /**
     * Same type as require but under the key "req". The two are compared and hashed separately, so
     * exchanging their contents changes the hash and may change equality.
     */
    @SerializedName("req")
    private final BuildingRequirements req = null;
    @SerializedName("cheap_possible")
    private final Boolean cheapPossible = null;
    /**
     * The last term of hashCode, added without a final multiply by 31.
     */
    @SerializedName("order")
    private final Integer order = null;

    /**
     * Checks identity first, then instanceof, which rejects null and other classes. Fields are
     * then compared in declaration order, and the first difference returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Market)) {
            return false;
        }
        Market market = (Market) obj;
        // Intrinsics.areEqual is null-safe: two nulls match, one null fails, and otherwise the
        // left value's equals decides.
        if (!Intrinsics.areEqual(image, market.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(level, market.level)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, market.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(bigImage, market.bigImage)) {
            return false;
        }
        // Boolean.equals compares the wrapped values, so two separate Boolean.TRUE-valued objects
        // still match.
        if (!Intrinsics.areEqual(met, market.met)) {
            return false;
        }
        if (!Intrinsics.areEqual(buildTime, market.buildTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(require, market.require)) {
            return false;
        }
        if (!Intrinsics.areEqual(cheap, market.cheap)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, market.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(stone, market.stone)) {
            return false;
        }
        if (!Intrinsics.areEqual(pop, market.pop)) {
            return false;
        }
        if (!Intrinsics.areEqual(canBuild, market.canBuild)) {
            return false;
        }
        if (!Intrinsics.areEqual(maxLevel, market.maxLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(iron, market.iron)) {
            return false;
        }
        if (!Intrinsics.areEqual(wood, market.wood)) {
            return false;
        }
        if (!Intrinsics.areEqual(marketId, market.marketId)) {
            return false;
        }
        if (!Intrinsics.areEqual(levelNext, market.levelNext)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, market.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(minLevel, market.minLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(req, market.req)) {
            return false;
        }
        if (!Intrinsics.areEqual(cheapPossible, market.cheapPossible)) {
            return false;
        }
        if (!Intrinsics.areEqual(order, market.order)) {
            return false;
        }
        // Reaching here means all 22 fields matched.
        return true;
    }

    /**
     * Polynomial hash: the running total is multiplied by 31 before the next field's hash is
     * added. A null field contributes 0, and int overflow simply wraps.
     */
    @Override
    public final int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        int i10;
        int i11;
        int i12;
        int i13;
        int i14;
        int i15;
        int i16;
        int i17;
        int i18;
        // Each block below reads one field once into a local and then folds it into the total.
        String str = image;
        int i19 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        // The first field's hash ends up multiplied by 31 twenty-one times, so field order changes
        // the result.
        int i20 = i * 31;
        String str2 = level;
        if (str2 == null) {
            i2 = 0;
        } else {
            i2 = str2.hashCode();
        }
        int i21 = (i20 + i2) * 31;
        String str3 = name;
        if (str3 == null) {
            i3 = 0;
        } else {
            i3 = str3.hashCode();
        }
        int i22 = (i21 + i3) * 31;
        String str4 = bigImage;
        if (str4 == null) {
            i4 = 0;
        } else {
            i4 = str4.hashCode();
        }
        int i23 = (i22 + i4) * 31;
        Boolean bool = met;
        if (bool == null) {
            i5 = 0;
        } else {
            // Boolean hashCode is 1231 for true and 1237 for false, so, unlike the Integer fields,
            // a false value and a null one hash differently.
            i5 = bool.hashCode();
        }
        int i24 = (i23 + i5) * 31;
        Integer num = buildTime;
        if (num == null) {
            i6 = 0;
        } else {
            // An Integer hashes to its own value; for example, a buildTime of 30 adds 30 before
            // the next multiply.
            i6 = num.hashCode();
        }
        int i25 = (i24 + i6) * 31;
        BuildingRequirements buildingRequirements = require;
        if (buildingRequirements == null) {
            i7 = 0;
        } else {
            i7 = buildingRequirements.hashCode();
        }
        int i26 = (i25 + i7) * 31;
        Boolean bool4 = cheap;
        if (bool4 == null) {
            i8 = 0;
        } else {
            i8 = bool4.hashCode();
        }
        int i27 = (i26 + i8) * 31;
        String str6 = error;
        if (str6 == null) {
            i9 = 0;
        } else {
            i9 = str6.hashCode();
        }
        int i28 = (i27 + i9) * 31;
        Integer num2 = stone;
        if (num2 == null) {
            i10 = 0;
        } else {
            i10 = num2.hashCode();
        }
        int i29 = (i28 + i10) * 31;
        Integer num3 = pop;
        if (num3 == null) {
            i11 = 0;
        } else {
            i11 = num3.hashCode();
        }
        int i30 = (i29 + i11) * 31;
        Boolean bool2 = canBuild;
        if (bool2 == null) {
            i12 = 0;
        } else {
            i12 = bool2.hashCode();
        }
        int i31 = (i30 + i12) * 31;
        Integer num4 = maxLevel;
        if (num4 == null) {
            i13 = 0;
        } else {
            i13 = num4.hashCode();
        }
        int i32 = (i31 + i13) * 31;
        Integer num5 = iron;
        if (num5 == null) {
            i14 = 0;
        } else {
            i14 = num5.hashCode();
        }
        int i33 = (i32 + i14) * 31;
        Integer num6 = wood;
        if (num6 == null) {
            i15 = 0;
        } else {
            i15 = num6.hashCode();
        }
        int i34 = (i33 + i15) * 31;
        String str7 = marketId;
        if (str7 == null) {
            i16 = 0;
        } else {
            i16 = str7.hashCode();
        }
        int i35 = (i34 + i16) * 31;
        Integer num7 = levelNext;
        if (num7 == null) {
            i17 = 0;
        } else {
            i17 = num7.hashCode();
        }
        int i36 = (i35 + i17) * 31;
        String str8 = text;
        if (str8 == null) {
            i18 = 0;
        } else {
            i18 = str8.hashCode();
        }
        int i37 = (i36 + i18) * 31;
        // Example: if only minLevel is 2 and every other field is null, this step gives (0 + 2) *
        // 31 = 62. The req and cheapPossible steps then make it 1922 and 59582, and order adds 0,
        // so the result is 59582.
        Integer num8 = minLevel;
        if (num8 != null) {
            i19 = num8.hashCode();
        }
        // i19 starts at 0 and is replaced only when minLevel is non-null, which covers the null
        // case without an else branch.
        int i38 = (i37 + i19) * 31;
        BuildingRequirements requirementDetails = req;
        int i39;
        if (requirementDetails == null) {
            i39 = 0;
        } else {
            i39 = requirementDetails.hashCode();
        }
        int i40 = (i38 + i39) * 31;
        Boolean bool3 = cheapPossible;
        int i41;
        if (bool3 == null) {
            i41 = 0;
        } else {
            i41 = bool3.hashCode();
        }
        int i42 = (i40 + i41) * 31;
        Integer num9 = order;
        int i43 = 0;
        if (num9 != null) {
            i43 = num9.hashCode();
        }
        // A Market with every field null hashes to 0.
        return i42 + i43;
    }

    /**
     * Produces Market(image=..., level=..., ...) with each field labelled and null values printed
     * as null. Nested requirement objects appear through their own toString.
     */
    @Override
    public final String toString() {
        String str = image;
        String str2 = level;
        String str3 = name;
        String str4 = bigImage;
        Boolean bool = met;
        Integer num = buildTime;
        BuildingRequirements buildingRequirements = require;
        Boolean bool4 = cheap;
        String str6 = error;
        Integer num2 = stone;
        Integer num3 = pop;
        Boolean bool2 = canBuild;
        Integer num4 = maxLevel;
        Integer num5 = iron;
        Integer num6 = wood;
        String str7 = marketId;
        Integer num7 = levelNext;
        String str8 = text;
        Integer num8 = minLevel;
        BuildingRequirements requirementDetails = req;
        Boolean bool3 = cheapPossible;
        Integer num9 = order;
        StringBuilder c = new StringBuilder().append("Market(image=").append(str).append(", level=").append(str2).append(", name=");
        c.append(str3).append(", bigImage=").append(str4).append(", met=");
        c.append(bool);
        c.append(", buildTime=");
        c.append(num);
        c.append(", require=");
        c.append(buildingRequirements);
        c.append(", cheap=");
        c.append(bool4);
        c.append(", error=");
        c.append(str6).append(", stone=").append(num2).append(", pop=");
        c.append(num3);
        c.append(", canBuild=");
        c.append(bool2);
        c.append(", maxLevel=");
        c.append(num4).append(", iron=").append(num5).append(", wood=");
        c.append(num6).append(", id=").append(str7).append(", levelNext=");
        c.append(num7).append(", text=").append(str8).append(", minLevel=");
        c.append(num8);
        c.append(", req=");
        c.append(requirementDetails);
        c.append(", cheapPossible=");
        c.append(bool3);
        c.append(", order=");
        c.append(num9);
        c.append(")");
        return c.toString();
    }
}
