/*
 * JSON model for one building entry: Gson fills twenty nullable fields from the keys named in
 * their @SerializedName annotations, and equals, hashCode and toString give it value semantics
 * over exactly those fields. Numbers and flags use boxed types, so a missing key stays null rather
 * than becoming 0 or false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Instances are compared and hashed by content, so two parsed entries with identical JSON values
 * are equal.
 */
public final class Statue {

    /**
     * Each field starts as null and keeps it when its JSON key is absent. The JSON key, not the
     * Java field name, decides the mapping, so renaming a field is harmless while changing an
     * annotation string breaks parsing of that key.
     */
    @SerializedName("level")
    private final String level = null;
    @SerializedName("build_time")
    private final Integer buildTime = null;
    /**
     * require and req are separate keys with separate fields; both hold untyped elements, so list
     * equality depends on the element objects Gson creates.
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
    @SerializedName("name")
    private final String name = null;
    @SerializedName("iron")
    private final Integer iron = null;
    @SerializedName("wood")
    private final Integer wood = null;
    @SerializedName("big_image")
    private final String bigImage = null;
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
     * Checks identity first, then type, then compares the twenty fields in declaration order and
     * stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and other types.
        if (!(o instanceof Statue)) return false;
        Statue other = (Statue) o;
        // Intrinsics.areEqual is null-safe: two nulls compare equal, and a null against a value
        // compares unequal.
        if (!Intrinsics.areEqual(level, other.level)) return false;
        if (!Intrinsics.areEqual(buildTime, other.buildTime)) return false;
        if (!Intrinsics.areEqual(require, other.require)) return false;
        if (!Intrinsics.areEqual(cheap, other.cheap)) return false;
        if (!Intrinsics.areEqual(error, other.error)) return false;
        if (!Intrinsics.areEqual(stone, other.stone)) return false;
        if (!Intrinsics.areEqual(pop, other.pop)) return false;
        if (!Intrinsics.areEqual(canBuild, other.canBuild)) return false;
        if (!Intrinsics.areEqual(maxLevel, other.maxLevel)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(iron, other.iron)) return false;
        if (!Intrinsics.areEqual(wood, other.wood)) return false;
        if (!Intrinsics.areEqual(bigImage, other.bigImage)) return false;
        if (!Intrinsics.areEqual(id, other.id)) return false;
        if (!Intrinsics.areEqual(levelNext, other.levelNext)) return false;
        if (!Intrinsics.areEqual(text, other.text)) return false;
        if (!Intrinsics.areEqual(minLevel, other.minLevel)) return false;
        if (!Intrinsics.areEqual(req, other.req)) return false;
        if (!Intrinsics.areEqual(cheapPossible, other.cheapPossible)) return false;
        if (!Intrinsics.areEqual(order, other.order)) return false;
        return true;
    }

	/**
	 * Folds the fields in declaration order with multiplier 31, counting a null field as 0.
	 * Example: with order = 5 and every other field null, each earlier step stays 0, so the result
	 * is 5. The int arithmetic may overflow, which wraps silently.
	 */
	@Override
	public final int hashCode() {
		// Uses the same fields as equals, which keeps equal objects on equal hash codes.
		int hashCode = ((((((((((((((((((((((((((((((((((((((level == null ? 0 : level.hashCode())
				 * 31) + (buildTime == null ? 0 : buildTime.hashCode())) * 31) + (require == null ? 0
					: require.hashCode())) * 31) + (cheap == null ? 0 : cheap.hashCode())) * 31) + (error == null ? 0
						: error.hashCode())) * 31) + (stone == null ? 0 : stone.hashCode())) * 31) + (pop == null ? 0
							: pop.hashCode())) * 31) + (canBuild == null ? 0 : canBuild.hashCode())) * 31) + (maxLevel == null ? 0
								: maxLevel.hashCode())) * 31) + (name == null ? 0 : name.hashCode())) * 31) + (iron == null ? 0
									: iron.hashCode())) * 31) + (wood == null ? 0 : wood.hashCode())) * 31) + (bigImage == null ? 0
										: bigImage.hashCode())) * 31) + (id == null ? 0 : id.hashCode())) * 31) + (levelNext == null ? 0
											: levelNext.hashCode())) * 31) + (text == null ? 0 : text.hashCode())) * 31) + (minLevel == null ? 0
												: minLevel.hashCode())) * 31) + (req == null ? 0 : req.hashCode())) * 31) + (cheapPossible == null ? 0
													: cheapPossible.hashCode())) * 31) + (order != null ? order.hashCode() : 0);
		return hashCode;
	}

	/**
	 * Renders as Statue(level=..., buildTime=..., ..., order=...) in declaration order;
	 * StringBuilder prints null fields as the text null.
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Statue(level=");
		sb.append(level);
		sb.append(", buildTime=");
		sb.append(buildTime);
		sb.append(", require=");
		sb.append(require);
		sb.append(", cheap=");
		sb.append(cheap);
		sb.append(", error=");
		sb.append(error);
		sb.append(", stone=");
		sb.append(stone);
		sb.append(", pop=");
		sb.append(pop);
		sb.append(", canBuild=");
		sb.append(canBuild);
		sb.append(", maxLevel=");
		sb.append(maxLevel);
		sb.append(", name=");
		sb.append(name);
		sb.append(", iron=");
		sb.append(iron);
		sb.append(", wood=");
		sb.append(wood);
		sb.append(", bigImage=");
		sb.append(bigImage);
		sb.append(", id=");
		sb.append(id);
		sb.append(", levelNext=");
		sb.append(levelNext);
		sb.append(", text=");
		sb.append(text);
		sb.append(", minLevel=");
		sb.append(minLevel);
		sb.append(", req=");
		sb.append(req);
		sb.append(", cheapPossible=");
		sb.append(cheapPossible);
		sb.append(", order=");
		sb.append(order);
		sb.append(')');
		return sb.toString();
	}
}
