/*
 * Read-only data holder for twenty JSON-named fields. Each field starts as null, and the class
 * itself offers no constructor or setter to change them. equals, hashCode and toString all cover
 * the same twenty fields in the same declaration order, so any field that is added must be added
 * to all three to keep equal objects hashing alike.
 */
package unnamed;

import java.util.List;

public final class Hide {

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

    /**
     * The JSON key "id" maps to the field itemId, and toString prints it under the label "id".
     */
    @JsonName("id")
    private final String itemId = null;

    @JsonName("level_next")
    private final Integer levelNext = null;

    @JsonName("text")
    private final String text = null;

    @JsonName("min_level")
    private final Integer minLevel = null;

    /**
     * "req" and "require" are separate keys with separate lists. They are not aliases of one
     * another.
     */
    @JsonName("req")
    private final List<Object> req = null;

    @JsonName("cheap_possible")
    private final Boolean cheapPossible = null;

    @JsonName("order")
    private final Integer order = null;

    @Override
    public final boolean equals(Object other) {
        // Every field is compared through CharMath.areEqual. This runs in declaration order and
        // returns false at the first mismatch.
        if (this == other) return true;
        if (!(other instanceof Hide)) return false;
        Hide o = (Hide)other;
        if (!CharMath.areEqual(level, o.level)) return false;
        if (!CharMath.areEqual(buildTime, o.buildTime)) return false;
        if (!CharMath.areEqual(require, o.require)) return false;
        if (!CharMath.areEqual(cheap, o.cheap)) return false;
        if (!CharMath.areEqual(error, o.error)) return false;
        if (!CharMath.areEqual(stone, o.stone)) return false;
        if (!CharMath.areEqual(pop, o.pop)) return false;
        if (!CharMath.areEqual(canBuild, o.canBuild)) return false;
        if (!CharMath.areEqual(maxLevel, o.maxLevel)) return false;
        if (!CharMath.areEqual(name, o.name)) return false;
        if (!CharMath.areEqual(iron, o.iron)) return false;
        if (!CharMath.areEqual(wood, o.wood)) return false;
        if (!CharMath.areEqual(bigImage, o.bigImage)) return false;
        if (!CharMath.areEqual(itemId, o.itemId)) return false;
        if (!CharMath.areEqual(levelNext, o.levelNext)) return false;
        if (!CharMath.areEqual(text, o.text)) return false;
        if (!CharMath.areEqual(minLevel, o.minLevel)) return false;
        if (!CharMath.areEqual(req, o.req)) return false;
        if (!CharMath.areEqual(cheapPossible, o.cheapPossible)) return false;
        if (!CharMath.areEqual(order, o.order)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final String level = this.level;
        // This follows the usual 31-multiplier fold, with null contributing 0. The running total
        // is multiplied by 31 after each field except the last. If every field is null the result
        // is 0. If only order is 5 the result is 5. If only cheapPossible is Boolean.TRUE (hash
        // 1231) the result is 1231 * 31 = 38161.
        int result = (level == null ? 0 : level.hashCode()) * 31;
        final Integer buildTime = this.buildTime;
        result = (result + (buildTime == null ? 0 : buildTime.hashCode())) * 31;
        final List<Object> require = this.require;
        result = (result + (require == null ? 0 : require.hashCode())) * 31;
        final Boolean cheap = this.cheap;
        result = (result + (cheap == null ? 0 : cheap.hashCode())) * 31;
        final String error = this.error;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        final Integer stone = this.stone;
        result = (result + (stone == null ? 0 : stone.hashCode())) * 31;
        final Integer pop = this.pop;
        result = (result + (pop == null ? 0 : pop.hashCode())) * 31;
        final Boolean canBuild = this.canBuild;
        result = (result + (canBuild == null ? 0 : canBuild.hashCode())) * 31;
        final Integer maxLevel = this.maxLevel;
        result = (result + (maxLevel == null ? 0 : maxLevel.hashCode())) * 31;
        final String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        final Integer iron = this.iron;
        result = (result + (iron == null ? 0 : iron.hashCode())) * 31;
        final Integer wood = this.wood;
        result = (result + (wood == null ? 0 : wood.hashCode())) * 31;
        final String bigImage = this.bigImage;
        result = (result + (bigImage == null ? 0 : bigImage.hashCode())) * 31;
        final String id = this.itemId;
        result = (result + (id == null ? 0 : id.hashCode())) * 31;
        final Integer levelNext = this.levelNext;
        result = (result + (levelNext == null ? 0 : levelNext.hashCode())) * 31;
        final String text = this.text;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        final Integer minLevel = this.minLevel;
        result = (result + (minLevel == null ? 0 : minLevel.hashCode())) * 31;
        final List<Object> req = this.req;
        result = (result + (req == null ? 0 : req.hashCode())) * 31;
        final Boolean cheapPossible = this.cheapPossible;
        result = (result + (cheapPossible == null ? 0 : cheapPossible.hashCode())) * 31;
        final Integer order = this.order;
        // The last field is added without a further multiplication, which keeps the fold identical
        // to the standard field-by-field hash.
        return result
            + (order == null ? 0 : order.hashCode());
    }

    @Override
    public final String toString() {
        // The output has the form Hide(level=..., buildTime=..., ..., order=...), listing fields
        // in declaration order.
        StringBuilder builder = new StringBuilder("Hide(level=");
        builder.append(this.level);
        builder.append(", buildTime=");
        builder.append(this.buildTime);
        builder.append(", require=");
        builder.append(this.require);
        builder.append(", cheap=");
        builder.append(this.cheap);
        builder.append(", error=");
        // From here on some labels and values are written through Logs.appendPair and
        // ArgumentChecks.appendFields. These receive the field values together with the next
        // labels, and the literal appends that follow each call continue from the point where that
        // call stops.
        Logs.appendPair(this.stone, this.error, ", stone=", ", pop=", builder);
        builder.append(this.pop);
        builder.append(", canBuild=");
        builder.append(this.canBuild);
        builder.append(", maxLevel=");
        ArgumentChecks.appendFields(builder, this.maxLevel, ", name=", this.name, ", iron=");
        ArgumentChecks.appendFields(builder, this.iron, ", wood=", this.wood, ", bigImage=");
        ArgumentChecks.appendFields(builder, this.bigImage, ", id=", this.itemId, ", levelNext=");
        ArgumentChecks.appendFields(builder, this.levelNext, ", text=", this.text, ", minLevel=");
        // The final fields are written directly, and the closing parenthesis ends the text.
        return builder
            .append(this.minLevel)
            .append(", req=")
            .append(this.req)
            .append(", cheapPossible=")
            .append(this.cheapPossible)
            .append(", order=")
            .append(this.order)
            .append(")")
            .toString();
    }
}
