package unnamed;

import java.util.List;

public final class Statue {

    @JsonName("level")
    private final String level = null;
    @JsonName("build_time")
    private final Integer buildTime = null;
    @JsonName("require")
    private final List<Object> require = null;
    @JsonName("cheap")
    private final Boolean cheap = null;
    @JsonName("error")
    private final String error = null;
    @JsonName("stone")
    private final Integer stone = null;
    @JsonName("pop")
    private final Integer pop = null;
    @JsonName("can_build")
    private final Boolean canBuild = null;
    @JsonName("max_level")
    private final Integer maxLevel = null;
    @JsonName("name")
    private final String name = null;
    @JsonName("iron")
    private final Integer iron = null;
    @JsonName("wood")
    private final Integer wood = null;
    @JsonName("big_image")
    private final String bigImage = null;
    @JsonName("id")
    private final String id = null;
    @JsonName("level_next")
    private final Integer levelNext = null;
    @JsonName("text")
    private final String text = null;
    @JsonName("min_level")
    private final Integer minLevel = null;
    @JsonName("req")
    private final List<Object> req = null;
    @JsonName("cheap_possible")
    private final Boolean cheapPossible = null;
    @JsonName("order")
    private final Integer order = null;

    /**
     * Compares all twenty fields with null-tolerant equality, so two instances with every field
     * null are equal. A field added to the class must also be added here, in hashCode and in
     * toString.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Statue)) return false;
        Statue other = (Statue) o;
        if (!CharMath.areEqual(level, other.level)) return false;
        if (!CharMath.areEqual(buildTime, other.buildTime)) return false;
        if (!CharMath.areEqual(require, other.require)) return false;
        if (!CharMath.areEqual(cheap, other.cheap)) return false;
        if (!CharMath.areEqual(error, other.error)) return false;
        if (!CharMath.areEqual(stone, other.stone)) return false;
        if (!CharMath.areEqual(pop, other.pop)) return false;
        if (!CharMath.areEqual(canBuild, other.canBuild)) return false;
        if (!CharMath.areEqual(maxLevel, other.maxLevel)) return false;
        if (!CharMath.areEqual(name, other.name)) return false;
        if (!CharMath.areEqual(iron, other.iron)) return false;
        if (!CharMath.areEqual(wood, other.wood)) return false;
        if (!CharMath.areEqual(bigImage, other.bigImage)) return false;
        if (!CharMath.areEqual(id, other.id)) return false;
        if (!CharMath.areEqual(levelNext, other.levelNext)) return false;
        if (!CharMath.areEqual(text, other.text)) return false;
        if (!CharMath.areEqual(minLevel, other.minLevel)) return false;
        if (!CharMath.areEqual(req, other.req)) return false;
        if (!CharMath.areEqual(cheapPossible, other.cheapPossible)) return false;
        if (!CharMath.areEqual(order, other.order)) return false;
        return true;
    }

	@Override
	public final int hashCode() {
		// A 31-based polynomial over the same fields in the same order as equals, with null
		// counting as 0. With only order set to 5 and every other field null, the result is 5. The
		// level hash is multiplied by 31 nineteen times, and int overflow wraps silently.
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
	 * Null fields print as the text null, because StringBuilder.append(Object) writes that for a
	 * null reference.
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
